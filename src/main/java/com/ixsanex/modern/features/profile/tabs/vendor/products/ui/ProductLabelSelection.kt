package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Its removal callback deletes every entry matching selectedLabel, not just the one at this item's
 * position.
 */
private class ProductLabelSelection(
    private val selectedLabel: String,
    private val listOfProductLabels: MutableState<SnapshotStateList<String>>,
) {
    @Composable
    fun invoke() {
        // The removal callback is remembered once for the lifetime of this item.
        SelectedProduct(selectedLabel, remember { ProductLabelRemoval(listOfProductLabels) })
    }
}
