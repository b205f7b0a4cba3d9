/*
 * A callback that removes from the label list every entry equal to the given name.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ProductLabelRemoval(
    private val listOfProductLabels: MutableState<SnapshotStateList<String>>,
) : Function1<String, Unit> {
    override fun invoke(name: String) {
        // removeAll drops every match, not just the first, and an absent name leaves the list
        // unchanged.
        getListOfProductLabels(listOfProductLabels).removeAll(ProductLabelPredicate(name))
    }
}
