/*
 * Provides the apply-and-continue text as a RowScope content lambda in white, sized with title16
 * and 15 dp side padding like the register-chapter label.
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
 * It is typed RowScope.() -> Unit so it can be handed directly to a row-based slot. The string is
 * resolved from the shared resources each time it composes.
 */
internal val applyAndContinueLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(SharedRes.strings.apply_and_continue),
        modifier = Modifier.padding(start = 15.dp, end = 15.dp),
        color = AppColors().white,
        style = AppTypography().title16
    )
}
