/*
 * Supplies the drag handle for the chapter bottom sheet: an 82 by 9 dp bar tinted with the accent
 * color from AppInfoManager.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.common.AppInfoManager

/**
 * The opt-in is required because BottomSheetDefaults.DragHandle is experimental Material3 API. Its
 * code matches courseSheetDragHandle.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val chapterSheetDragHandle: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle(width = 82.dp,
        height = 9.dp,
        color = AppInfoManager.accentColor)
}
