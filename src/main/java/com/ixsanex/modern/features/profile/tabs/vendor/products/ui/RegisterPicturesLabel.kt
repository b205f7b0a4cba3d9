/*
 * Provides the white register-pictures label as a Row-scoped composable val, so it can be passed
 * as the content of a Row-based slot.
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
 * Uses the same title16 style and 15 dp side padding as the add-file and files-completed labels,
 * so the sheets' labels look alike.
 */
internal val registerPicturesLabel: @Composable RowScope.() -> Unit = {
    Text(
        modifier = Modifier.padding(start = 15.dp, end = 15.dp),
        text = stringResource(SharedRes.strings.register_pictures),
        style = AppTypography().title16,
        color = AppColors().white
    )
}
