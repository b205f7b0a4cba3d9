/*
 * Callback that deletes a label from the shared label list, using LabelMatcher as the predicate.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class RemoveLabelAction(
    private val listOfProductLabels: MutableState<SnapshotStateList<String>>
) : Function1<String, Unit> {
    override fun invoke(label: String) {
        // Every equal entry is removed, so ["a","b","a"] with label "a" becomes ["b"].
        listOfProductLabels.value.removeAll(
            LabelMatcher(label)
        )
    }
}
