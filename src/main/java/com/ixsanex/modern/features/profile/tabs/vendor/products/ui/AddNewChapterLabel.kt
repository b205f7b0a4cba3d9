/*
 * Supplies row content for an add-new-chapter control: one white title16 text, taken from the
 * shared string resources, for use inside a Row.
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
 * Vertical padding is set to 0 dp, so only the 15 dp start and end insets space the text from its
 * neighbours.
 */
internal val addNewChapterLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(SharedRes.strings.add_new_chapter),
        modifier = Modifier.padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 0.dp),
        color = AppColors().white,
        style = AppTypography().title16
    )
}
