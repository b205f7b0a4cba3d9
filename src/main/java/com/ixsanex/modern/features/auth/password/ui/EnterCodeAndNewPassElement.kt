package com.ixsanex.modern.features.auth.password.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

/**
 * Field labels use grey body14 styling. The action labels below use white headline20.
 */
@Composable
internal fun enterCodeLabel() {
    Text(
        text = stringResource(SharedRes.strings.code),
        color = AppColors().moreButtonsD3D3D3,
        style = AppTypography().body14
    )
}

@Composable
internal fun newPasswordLabel() {
    Text(
        text = stringResource(SharedRes.strings.new_password),
        color = AppColors().moreButtonsD3D3D3,
        style = AppTypography().body14
    )
}

/**
 * The RowScope receiver means this can only be called inside a Row scope, such as a button's
 * content.
 */
@Composable
internal fun RowScope.sendLabel() {
    Text(
        text = stringResource(SharedRes.strings.send),
        color = AppColors().white,
        style = AppTypography().headline20
    )
}
