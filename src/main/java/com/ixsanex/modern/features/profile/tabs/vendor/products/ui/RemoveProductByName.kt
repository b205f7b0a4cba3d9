/*
 * Removes every selected product whose name equals the given one, using ProductNameMatcher.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class RemoveProductByName(
    private val selectedProducts: MutableState<SnapshotStateList<SelectedProducts>>
) : (String) -> Unit {

    override fun invoke(productName: String) {
        // The list inside the state is changed in place, so a name with no match leaves it
        // unchanged.
        selectedProducts.value.removeAll(
            ProductNameMatcher(productName)
        )
    }
}
