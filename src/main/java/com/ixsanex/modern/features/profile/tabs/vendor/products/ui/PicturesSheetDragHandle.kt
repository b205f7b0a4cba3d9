/*
 * Holds the pictures sheet's drag handle as a reusable composable val, sized like the files sheet
 * handle at 82 by 9 dp and tinted with the accent color.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

import com.ixsanex.modern.common.AppInfoManager

import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
internal val picturesSheetDragHandle: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle(
        width = 82.dp,
        height = 9.dp,
        color = AppInfoManager.getAccentColor()
    )
}
