/*
 * Supplies the drag handle slot for the order details bottom sheet: a Material3 DragHandle, 82 by
 * 9 dp, colored moreButtonsD3D3D3.
 */
package com.ixsanex.modern.features.profile.tabs.customer.orders.ui

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.themes.AppColors

/**
 * OptIn is needed because BottomSheetDefaults is experimental API, and the bookmarks, downloads
 * and orders handles match this one.
 */
internal object ComposableSingletonsOrderDetailsBottomSheetKt {

    // Drag handle of the order details bottom sheet
    @OptIn(ExperimentalMaterial3Api::class)
    internal val orderDetailsDragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(
            width = 82.dp,
            height = 9.dp,
            color = AppColors().moreButtonsD3D3D3
        )
    }
}
