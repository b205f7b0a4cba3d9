/*
 * Composable dropdown content that emits one full-width DropdownMenuItem per entry of
 * listOfStuckStatus, in list order, with the entry as its text; an empty list emits no items. Each
 * item's click handler passes the captured states on to three helpers in turn: the clicked label,
 * then its index, then false for the expanded state.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class `AddNewFileBottomSheetKt$AddNewFileBottomSheet$15$2$38`(
  val `$listOfStuckStatus`: List<String>,
  val `$stuckStatus$delegate`: MutableState<String>,
  val `$selectedStuckStatusIndex$delegate`: MutableState<Int>,
  val `$expandedStuckStatus$delegate`: MutableState<Boolean>
) : @Composable (ColumnScope) -> Unit {
  @Composable
  override fun invoke(columnScope: ColumnScope) {
    // The remembered click handler is keyed on label and index, so it is rebuilt only when an
    // item's text or position changes; for example, clicking the second entry passes index 1 to
    // the index helper.
    `$listOfStuckStatus`.forEachIndexed { index, label ->
      DropdownMenuItem(
        text = {
          Text(label)
        },
        onClick = remember(label, index) {
          {
            AddNewFileBottomSheetKt.`AddNewFileBottomSheet$lambda$65`(`$stuckStatus$delegate`, label)
            `_AddNewFileBottomSheet$15`.`invoke$lambda$60$lambda$52`(`$selectedStuckStatusIndex$delegate`,
                index)
            `_AddNewFileBottomSheet$15`.`invoke$lambda$60$lambda$49`(`$expandedStuckStatus$delegate`,
                false)
          }
        }, modifier = Modifier.fillMaxWidth())
    }
  }
}
