/*
 * Draws the back arrow of the temporary-code login screen.
 */
package com.ixsanex.modern.features.auth.login.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.get

/**
 * No colour filter is applied, so the arrow keeps the image's own colours whatever the site accent
 * is.
 */
internal object TempCodeBackArrowIcon {
    @Composable
    operator fun invoke() {
        // Same untinted left arrow as LoginBackArrowIcon. Edit both together so the two back
        // icons match.
        Image(
                SharedRes.images.ic_arrow_left.get(),
                ""
            )
    }
}
