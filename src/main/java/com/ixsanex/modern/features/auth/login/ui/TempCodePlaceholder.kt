/*
 * Supplies the placeholder text of the field where the received temporary code is typed.
 */
package com.ixsanex.modern.features.auth.login.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import dev.icerock.moko.resources.compose.stringResource
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

/**
 * Stateless object; the same instance is reused wherever the code field draws its placeholder.
 */
internal object TempCodePlaceholder {
    @Composable
    operator fun invoke() {
        // Code-entry prompt, styled like the phone-number prompt with body14 text in
        // moreButtonsD3D3D3, so the field prompts stay uniform.
        Text(
                stringResource(SharedRes.strings.enter_the_code),
                style = AppTypography().body14,
                color = AppColors().moreButtonsD3D3D3
            )
    }
}
