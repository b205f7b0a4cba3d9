/*
 * Click handler for a product entry: it appends a new SelectedProducts built from the item's title
 * and id, then writes the negation of the current expanded flag.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.ixsanex.modern.features.profile.networking.model.MyProductsModel

internal class SelectProductAction(
    private val item: MyProductsModel.Data.Item,
    private val selectedProducts: MutableState<SnapshotStateList<SelectedProducts>>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Nothing here checks for an existing entry before adding, so picking the same product
        // twice adds it twice.
        getSelectedProducts(selectedProducts).add(
            SelectedProducts(
                item.title,
                item.id
            )
        )
        setExpanded(expanded, !getExpanded(expanded))
    }

}
