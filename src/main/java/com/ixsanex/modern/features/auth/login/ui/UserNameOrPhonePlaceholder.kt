/*
 * Supplies the placeholder text of the login field that takes an identifier.
 */
package com.ixsanex.modern.features.auth.login.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import dev.icerock.moko.resources.compose.stringResource
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

/**
 * Takes no receiver, so it can go straight into a text field's placeholder slot like the other
 * prompts.
 */
internal object UserNameOrPhonePlaceholder {
    @Composable
    operator fun invoke() {
        // Prompt accepting either a user name or a phone number, in the shared body14
        // moreButtonsD3D3D3 prompt style.
        Text(
                stringResource(SharedRes.strings.user_name_or_phone_number),
                style = AppTypography().body14,
                color = AppColors().moreButtonsD3D3D3
            )
    }
}
