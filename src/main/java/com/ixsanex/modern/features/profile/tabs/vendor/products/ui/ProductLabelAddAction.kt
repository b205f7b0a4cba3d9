/*
 * A keyboard-action handler that appends the current label text to the label list, then passes an
 * empty string to setProductLabel.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

private class ProductLabelAddAction(
    private val listOfProductLabels: MutableState<SnapshotStateList<String>>,
    private val productLabel: MutableState<String>,
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(kc: KeyboardActionScope) {
        // No check is made here, so an empty or repeated label is appended as is.
        getListOfProductLabels(listOfProductLabels).add(getProductLabel(productLabel))
        // The reset comes after the add, so the stored value is the one read above.
        setProductLabel(productLabel, "")
    }
}
