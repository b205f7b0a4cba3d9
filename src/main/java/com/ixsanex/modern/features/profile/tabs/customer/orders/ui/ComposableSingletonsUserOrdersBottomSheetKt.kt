/*
 * Supplies the drag handle slot for the orders bottom sheet: a Material3 DragHandle, 82 by 9 dp,
 * colored moreButtonsD3D3D3.
 */
package com.ixsanex.modern.features.profile.tabs.customer.orders.ui

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.themes.AppColors

/**
 * OptIn is needed for the experimental BottomSheetDefaults API, and the size and color match the
 * other three sheets' handles.
 */
internal object ComposableSingletonsUserOrdersBottomSheetKt {

    // Drag handle of the orders bottom sheet
    @OptIn(ExperimentalMaterial3Api::class)
    internal val ordersDragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(
            width = 82.dp,
            height = 9.dp,
            color = AppColors().moreButtonsD3D3D3
        )
    }
}
