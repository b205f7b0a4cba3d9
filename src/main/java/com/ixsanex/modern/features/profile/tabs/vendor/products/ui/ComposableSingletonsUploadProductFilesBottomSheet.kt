/*
 * Keeps reusable composable lambdas for a files bottom sheet: a drag handle and three white text
 * labels. Each is held in a top-level val, so callers pass the same lambda instance as slot
 * content instead of building a new one each time.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

/**
 * The handle is 82 by 9 dp and tinted with the accent color read at composition; the opt-in covers
 * the experimental BottomSheetDefaults API.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val filesSheetDragHandle: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle(
        width = 82.dp,
        height = 9.dp,
        color = AppInfoManager.getAccentColor()
    )
}
/**
 * The RowScope receiver lets this be passed directly as the content of a Row-based slot.
 */
internal val addNewFileLabel: @Composable RowScope.() -> Unit = {
    Text(
        modifier = Modifier.padding(start = 15.dp, end = 15.dp),
        text = stringResource(SharedRes.strings.add_new_file),
        style = AppTypography().title16,
        color = AppColors().white
    )
}
internal val filesCompletedLabel: @Composable RowScope.() -> Unit = {
    Text(
        modifier = Modifier.padding(start = 15.dp, end = 15.dp),
        text = stringResource(SharedRes.strings.files_completed),
        style = AppTypography().title16,
        color = AppColors().white
    )
}
/**
 * Smaller than the other two labels: body12 style and 5 dp side padding.
 */
internal val uploadFileLabel: @Composable RowScope.() -> Unit = {
    Text(
        modifier = Modifier.padding(start = 5.dp, end = 5.dp),
        text = stringResource(SharedRes.strings.upload_file),
        style = AppTypography().body12,
        color = AppColors().white
    )
}
