/*
 * Supplies the drag handle of the app's bottom sheets, drawn in the light grey button colour.
 */
package com.ixsanex.modern.features.product.ui

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.themes.AppColors

/**
 * Draws the bottom sheet drag handle at 82 by 9 dp.
 */
internal object DragHandleBody : @Composable () -> Unit {
  /**
   * The opt-in is required because BottomSheetDefaults is marked as experimental Material 3 API;
   * without it the call does not compile.
   */
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  override fun invoke() {
    // A new AppColors instance is created on each run of this body, only to read
    // moreButtonsD3D3D3.
    BottomSheetDefaults.DragHandle(
        color = AppColors().moreButtonsD3D3D3,
        width = 82.dp,
        height = 9.dp
      )
  }
}
