/*
 * Draws the user icon of the login form's user-name field, tinted with the site accent colour.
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
 * The icon shows the default accent first; when AppInfoManager's state is replaced, this
 * composable recomposes with the site's colour.
 */
internal object LoginUserIcon {
    @Composable
    operator fun invoke() {
        // The SrcIn tint recolours the icon's drawn pixels with AppInfoManager.accentColor and
        // keeps the icon's alpha shape.
        Image(
                SharedRes.images.ic_user.get(),
                "",
                colorFilter = ColorFilter.tint(AppInfoManager.accentColor, BlendMode.SrcIn)
            )
    }
}
