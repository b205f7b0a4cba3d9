/*
 * Serves as the content lambda of a dropdown menu column. invoke either emits the items inside
 * composer.runComposable or, when the change flags show nothing new and the composer allows it,
 * skips to the end of the group. Trace events wrap the emission only while tracing is active.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel

/**
 * Menu content listing every category. Each click appends a (name, id) pair to selectedCategorize
 * and closes the menu.
 */
@Suppress("FunctionName", "NAME_SHADOWING")
internal class CategoryMenuItems(
  private val listOfCategorize: List<CategoriesModel.Data>,
  private val selectedCategorize: MutableState<SnapshotStateList<SelectedCategorize>>,
  private val expanded: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {
  /**
   * With changed = 0, (0 and 81) xor 16 = 16, which is not zero, so the items are emitted. Only a
   * masked value of exactly 16 leaves the decision to composer.skipping.
   */
  @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE", "UnnecessaryLambdaCreation")
  override operator fun invoke(
    scope: ColumnScope,
    composer: Composer,
    changed: Int,
  ) {
    // Skips the menu items when nothing has changed since the last composition.
    if (changed and 0b1010001 xor 0b0010000 != 0 || !composer.skipping) {
      // traceEventStart and traceEventEnd sit under the same check, so they open and close as a
      // pair.
      if (isTraceInProgress()) {
        traceEventStart(-1781853104, changed, -1,
            "com.ixsanex.modern.features.profile.tabs.vendor.products.ui.AddNewFileBottomSheet.<anonymous>.<anonymous>.<anonymous> (AddNewFileBottomSheet.kt:825)")
      }
      // One item per category, so an empty list shows an empty menu. Clicks never remove entries,
      // and repeated clicks add duplicates.
      composer.runComposable {
        // The click lambda reads selectedCategorize.value when the click happens, so it writes
        // into whatever list the state holds at that moment.
        listOfCategorize.forEach { s ->
          DropdownMenuItem(
              text = {
                Text(text = s.name)
              },
              onClick = {
                selectedCategorize.value.add(SelectedCategorize(s.name,
                    s.id))
                expanded.value = false
              },
              modifier = Modifier.fillMaxWidth())
        }
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Keeps the previously emitted items.
      composer.skipToGroupEnd()
    }
  }
}
