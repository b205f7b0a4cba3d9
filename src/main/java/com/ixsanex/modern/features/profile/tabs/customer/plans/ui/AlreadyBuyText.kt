/*
 * Shows the already_buy string resource as a white title16 label.
 */
package com.ixsanex.modern.features.profile.tabs.customer.plans.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

/**
 * The RowScope receiver means this can only be called inside a Row.
 */
@Composable
fun RowScope.AlreadyBuyText() {
    Text(
        text = stringResource(SharedRes.strings.already_buy),
        color = AppColors().white,
        style = AppTypography().title16
    )
}
