/*
 * Composable row that shows one chosen label through SelectedProduct. Its remove action is wired
 * to RemoveBlogLabel acting on the shared label list.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.ixsanex.modern.features.profile.tabs.vendor.products.ui.SelectedProduct

class SelectedBlogLabelRow(
    private val selectedLabel: String,
    private val listOfBlogLabelsState: MutableState<SnapshotStateList<String>>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SelectedProduct(
            productName = selectedLabel,
            onRemoveProductClicked = remember { RemoveBlogLabel(listOfBlogLabelsState) }
        )
    }
}
