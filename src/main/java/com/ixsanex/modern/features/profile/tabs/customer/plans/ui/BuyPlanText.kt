/*
 * Shows the buy_plan string resource as a white title16 label for use inside a Row.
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
 * Uses the same color and style as AlreadyBuyText, so only the text differs between the two.
 */
@Composable
fun RowScope.BuyPlanText() {
    Text(
        text = stringResource(SharedRes.strings.buy_plan),
        color = AppColors().white,
        style = AppTypography().title16
    )
}
