package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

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

/**
 * Compact "edit" label: 8 dp horizontal padding and body12, smaller than the 15 dp, title16
 * main-button labels. It is identical to compactEditLabel.
 */
internal val compactEditLabelAlt: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(SharedRes.strings.edit),
        modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
        color = AppColors().white,
        style = AppTypography().body12
    )
}
