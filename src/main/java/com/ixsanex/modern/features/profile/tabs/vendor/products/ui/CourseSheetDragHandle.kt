/*
 * Supplies the drag handle for the course bottom sheet, with the same size and accent color as the
 * chapter sheet handle.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.common.AppInfoManager

/**
 * The opt-in covers the experimental BottomSheetDefaults API. The accent color is read from
 * AppInfoManager when the handle composes.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val courseSheetDragHandle: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle(width = 82.dp,
        height = 9.dp,
        color = AppInfoManager.accentColor)
}
