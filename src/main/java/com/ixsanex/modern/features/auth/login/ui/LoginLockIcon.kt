/*
 * Draws the lock icon of the login form in the site's accent colour.
 */
package com.ixsanex.modern.features.auth.login.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.extentions.get

/**
 * accentColor reads appInfo from Compose state, so the tint changes by itself when app info loads
 * after the screen is already shown.
 */
internal object LoginLockIcon {
    @Composable
    operator fun invoke() {
        // The lock icon gets the same SrcIn accent tint as the user icon, so both input fields
        // look matched.
        Image(
                SharedRes.images.ic_lock.get(),
                "",
                colorFilter = ColorFilter.tint(AppInfoManager.accentColor, BlendMode.SrcIn)
            )
    }
}
