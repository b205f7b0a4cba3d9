package com.ixsanex.modern.features.profile.tabs.customer.plans.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.common.AppInfoManager

/**
 * Custom drag handle for the plans bottom sheet
 *
 * - Width: 82dp
 * - Height: 9dp
 * - Color: AppInfoManager.accentColor
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlansBottomSheetDragHandle() {
    // The accent colour is read each time this composable runs, so the handle uses whatever
    // AppInfoManager holds then.
    BottomSheetDefaults.DragHandle(
        width = 82.dp,
        height = 9.dp,
        color = AppInfoManager.accentColor
    )
}
