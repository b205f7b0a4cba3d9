/*
 * Runs when a category chip's remove action fires and removes entries from the shared selection
 * list. Matching goes through CategoryNameMatches, so every entry with that categoryName is
 * dropped, even entries whose categoryId differs.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.ixsanex.modern.features.profile.tabs.vendor.products.ui.SelectedCategorize

class RemoveProductByName(
    private val selectedCategorizeState: MutableState<SnapshotStateList<SelectedCategorize>>
) : (String) -> Unit {
    override fun invoke(productName: String) {
        selectedCategorizeList(selectedCategorizeState).removeAll(CategoryNameMatches(productName))
    }
}
