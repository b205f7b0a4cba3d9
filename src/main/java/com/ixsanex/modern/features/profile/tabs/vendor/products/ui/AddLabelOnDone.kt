/*
 * Keyboard action that moves the label being typed into the product's label list and then clears
 * the input, so each confirm press adds one entry.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

private class AddLabelOnDone(
    private val listOfProductLabels: MutableState<SnapshotStateList<String>>,
    private val productLabel: MutableState<String>,
) :
    Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        listOfProductLabels.value.add(productLabel.value)
        // Clearing runs after the add, because the add reads productLabel.value; an empty field
        // still appends its empty text.
        productLabel.value = ""
    }
}
