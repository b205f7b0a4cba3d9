/*
 * Provides the add-new-lesson text as a RowScope content lambda, in white with 8 dp side padding,
 * ready to pass to any slot of that type.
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
 * Its body12 style and 8 dp padding make it the compact variant beside the title16, 15 dp labels.
 * The text is read from the shared string resources each time it composes.
 */
internal val addNewLessonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(SharedRes.strings.add_new_lesson),
        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
        color = AppColors().white,
        style = AppTypography().body12
    )
}
