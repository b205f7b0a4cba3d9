/*
 * Removes a label from the product's label list when its chip is dismissed.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Reads the holder's value at call time, so it edits whichever list the holder holds then.
 */
@Suppress("FunctionName", "NAME_SHADOWING")
internal class RemoveAllOfLabel(
  private val listOfProductLabels: MutableState<SnapshotStateList<String>>,
) : Function1<String, Unit> {
  @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
  override operator fun invoke(label: String) {
    // Removes every copy of the label, since the keyboard action can append duplicates.
    listOfProductLabels.value.removeAll {
      // Matches exactly and is case-sensitive, so removing "Sale" keeps "sale".
      it == label
    }
  }
}
