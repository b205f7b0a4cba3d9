package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.common.AppInfoManager

@Composable
internal fun addNewFileBottomSheetLambda1() {
    // Matches the drag handle of the course and discount-code sheets.
    BottomSheetDefaults.DragHandle(
        width = 82.dp,
        height = 9.dp,
        color = AppInfoManager.accentColor
    )
}
