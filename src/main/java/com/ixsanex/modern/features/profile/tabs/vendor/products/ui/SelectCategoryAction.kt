/*
 * Handles a tap on one category in the dropdown: it adds that category to the selection and closes
 * the menu.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel

/**
 * Holds the tapped category s and both holders. Nothing is read until the tap.
 */
@Suppress("FunctionName", "NAME_SHADOWING")
internal class SelectCategoryAction(
  private val s: CategoriesModel.Data,
  private val selectedCategorize: MutableState<SnapshotStateList<SelectedCategorize>>,
  private val expanded: MutableState<Boolean>,
) : Function0<Unit> {
  @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
  override operator fun invoke() {
    // Adds without checking for an existing entry, so choosing one category twice stores it twice.
    // Adding happens before the menu closes.
    selectedCategorize.value.add(SelectedCategorize(s.name, s.id))
    // Writing false hides any menu whose expanded parameter reads this same holder.
    expanded.value = false
  }
}
