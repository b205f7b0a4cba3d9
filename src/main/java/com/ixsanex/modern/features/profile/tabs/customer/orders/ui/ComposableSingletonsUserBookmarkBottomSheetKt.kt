/*
 * Supplies the drag handle slot for the bookmarks bottom sheet: a Material3 DragHandle, 82 by 9
 * dp, colored moreButtonsD3D3D3.
 */
package com.ixsanex.modern.features.profile.tabs.customer.orders.ui

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.themes.AppColors

/**
 * The same size and color are used by the order details, downloads and orders handles, so change
 * them together to keep the sheets alike.
 */
internal object ComposableSingletonsUserBookmarkBottomSheetKt {

    // Drag handle of the bookmarks bottom sheet
    @OptIn(ExperimentalMaterial3Api::class)
    internal val bookmarksDragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(
            width = 82.dp,
            height = 9.dp,
            color = AppColors().moreButtonsD3D3D3
        )
    }
}
