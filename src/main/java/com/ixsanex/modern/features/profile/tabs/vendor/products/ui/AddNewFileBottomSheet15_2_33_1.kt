/*
 * Composable block that shows SelectedProduct for the captured label and pairs it with a
 * RemoveAllOfLabel built from the label-list state, which remember keeps across recompositions
 * instead of rebuilding each time.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class `AddNewFileBottomSheetKt$AddNewFileBottomSheet$15$2$33$1`(val `$selectedLabel`: String, val `$listOfProductLabels$delegate`: MutableState<SnapshotStateList<String>>) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    SelectedProduct(`$selectedLabel`,
        remember { RemoveAllOfLabel(`$listOfProductLabels$delegate`) })
  }
}
