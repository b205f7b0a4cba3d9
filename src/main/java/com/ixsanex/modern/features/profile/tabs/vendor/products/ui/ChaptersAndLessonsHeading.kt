/*
 * Supplies a lazy-list item that shows a centred, bold heading about adding chapters and lessons,
 * coloured with the accent color from AppInfoManager.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

/**
 * The title18 style is copied with a bold weight, so the shared typography stays unchanged.
 * fillMaxWidth lets the centre alignment use the whole item width.
 */
internal val chaptersAndLessonsHeading: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(SharedRes.strings.adding_chapter_and_lesson),
        modifier = Modifier.fillMaxWidth(),
        color = AppInfoManager.accentColor,
        textAlign = TextAlign.Center,
        style = AppTypography().title18.copy(fontWeight = FontWeight.Bold)
    )
}
