/*
 * Supplies the placeholder text of the login form's password field.
 */
package com.ixsanex.modern.features.auth.login.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import dev.icerock.moko.resources.compose.stringResource
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

/**
 * Takes no receiver, so it fits a text field's placeholder slot; its wording comes from the shared
 * moko string resources.
 */
internal object LoginPasswordPlaceholder {
    @Composable
    operator fun invoke() {
        // Password prompt, using the same body14 moreButtonsD3D3D3 style as the other field
        // prompts so they read alike.
        Text(
                stringResource(SharedRes.strings.enter_your_password),
                style = AppTypography().body14,
                color = AppColors().moreButtonsD3D3D3
            )
    }
}
