/*
 * Draws one chosen category as a chip in code that receives its Composer directly, with the chip's
 * remove tap wired to removal by name.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Shows one selected category with a callback that removes it by name.
 */
@Suppress("FunctionName", "NAME_SHADOWING")
internal class SelectedCategoryChip(
  private val selectedProduct: SelectedCategorize,
  private val selectedCategorize: MutableState<SnapshotStateList<SelectedCategorize>>,
) : Function2<Composer, Int, Unit> {
  /**
   * changed carries the caller's change bits, and composer.skipping is true when composition may
   * skip this group. With changed = 0, (0 and 11) xor 2 = 2, so the body always runs.
   */
  override operator fun invoke(composer: Composer, changed: Int) {
    // With changed = 2, (2 and 11) xor 2 = 0, so the body runs only when the composer is not
    // skipping.
    if (changed and 0b1011 xor 0b0010 != 0 || !composer.skipping) {
      // Trace events are written only while a trace is recording, and the start and end calls
      // surround the body.
      if (isTraceInProgress()) {
        traceEventStart(-1598310100, changed, -1,
            "com.ixsanex.modern.features.profile.tabs.vendor.products.ui.AddNewFileBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AddNewFileBottomSheet.kt:840)")
      }
      // remember has no keys, so the callback from the first composition is kept, bound to the
      // selectedCategorize holder given then.
      composer.runComposable {
        // The chip shows the selection's name. Its removal clears every entry that has this name.
        SelectedProduct(selectedProduct.categoryName, remember {
          RemoveCategoryByName(selectedCategorize)
        })
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // When skipping, the chip from the last composition stays in place and the body is not run
      // again.
      composer.skipToGroupEnd()
    }
  }
}
