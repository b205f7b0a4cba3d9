/*
 * Named composable form of the sheet drag handle, called directly rather than stored as a lambda
 * value. Its colour is read from AppInfoManager on every recomposition.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.common.AppInfoManager

@Suppress("all")
@OptIn(ExperimentalMaterial3Api::class)
@Composable()
fun FilePicturesSheetDragHandle(): Unit  {
 // Drag handle sized 82 by 9 dp, tinted with the accent colour taken from AppInfoManager.
 BottomSheetDefaults.DragHandle(
    width = 82.dp,
    height = 9.dp,
    color = AppInfoManager.accentColor,
)
}
