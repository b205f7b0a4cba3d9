package com.ixsanex.modern.features.auth.password.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

/**
 * Uses the same grey body14 style as the other field labels, so the password screens match.
 */
@Composable
internal fun phoneNumberLabel() {
    Text(
        text = stringResource(SharedRes.strings.phone_number),
        color = AppColors().moreButtonsD3D3D3,
        style = AppTypography().body14
    )
}

/**
 * Button label. The RowScope receiver restricts it to Row content such as a button.
 */
@Composable
internal fun RowScope.sendCodeLabel() {
    Text(
        text = stringResource(SharedRes.strings.send_code),
        color = AppColors().white,
        style = AppTypography().headline20
    )
}
