/*
 * Provides the register-chapter text as a RowScope content lambda in white, with title16 and 15 dp
 * side padding.
 */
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
 * The explicit zero top and bottom padding gives the same layout as padding only the start and
 * end. As a RowScope.() -> Unit, it drops straight into row-based slots.
 */
internal val registerChapterLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(SharedRes.strings.register_chapter),
        modifier = Modifier.padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 0.dp),
        color = AppColors().white,
        style = AppTypography().title16
    )
}
