/*
 * Composable content for one selected label that passes SelectedProduct the label text and a
 * handler removing that label from the shared list.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

private class SelectedLabelContent(
    private val selectedLabel: String,
    private val listOfProductLabels: MutableState<SnapshotStateList<String>>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SelectedProduct(
            selectedLabel,
            remember { RemoveLabelAction(listOfProductLabels) }
        )
    }
}
