/*
 * Shows the upgrade string resource as a white title16 label inside a Row.
 */
package com.ixsanex.modern.features.profile.tabs.customer.plans.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

@Composable
fun RowScope.UpgradeText() {
    // Only this label adds horizontal padding, 12dp at start and 12dp at end, so it takes 24dp
    // more width than its text alone.
    Text(
        modifier = Modifier.padding(start = 12.dp, end = 12.dp),
        text = stringResource(SharedRes.strings.upgrade),
        color = AppColors().white,
        style = AppTypography().title16
    )
}
