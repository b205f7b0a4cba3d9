/*
 * Removes a chosen category from the product's selection, matching by its shown name.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Reads selectedCategorize.value on each call, so it edits the list that is current at tap time.
 */
@Suppress("FunctionName", "NAME_SHADOWING")
internal class RemoveCategoryByName(
  private val selectedCategorize: MutableState<SnapshotStateList<SelectedCategorize>>,
) : Function1<String, Unit> {
  @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
  override operator fun invoke(productName: String) {
    // Removes every entry with this name, including duplicates and entries with other ids sharing
    // that name.
    selectedCategorize.value.removeAll {
      // The id plays no part. With selections ("Art", 3) and ("Art", 9), removing "Art" clears
      // both.
      it.categoryName == productName
    }
  }
}
