/*
 * Draws the login screen's back arrow from the shared image resources.
 */
package com.ixsanex.modern.features.auth.login.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.get

/**
 * Its invoke takes no receiver, so unlike the label objects it can be called outside a Row.
 */
internal object LoginBackArrowIcon {
    @Composable
    operator fun invoke() {
        // Draws the left arrow untinted, unlike the user and lock icons, which take the accent
        // tint.
        Image(
                SharedRes.images.ic_arrow_left.get(),
                ""
            )
    }
}
