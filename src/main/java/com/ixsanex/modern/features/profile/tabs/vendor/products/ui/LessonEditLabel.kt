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
 * This edit label is identical to chapterEditLabel. The two are kept
 * separately, so style changes must be made in both.
 */
internal val lessonEditLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(SharedRes.strings.edit),
        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
        color = AppColors().white,
        style = AppTypography().body12
    )
}
