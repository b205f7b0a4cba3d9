/*
 * Supplies the placeholder text of the phone-number field in the temporary-code login.
 */
package com.ixsanex.modern.features.auth.login.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import dev.icerock.moko.resources.compose.stringResource
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

/**
 * Takes no receiver, so it can be passed directly as a text field's placeholder content.
 */
internal object TempCodePhoneNumberPlaceholder {
    @Composable
    operator fun invoke() {
        // Phone-number prompt, using the same body14 style and moreButtonsD3D3D3 colour as the
        // code, user-name and password prompts.
        Text(
                stringResource(SharedRes.strings.enter_phone_number),
                style = AppTypography().body14,
                color = AppColors().moreButtonsD3D3D3
            )
    }
}
