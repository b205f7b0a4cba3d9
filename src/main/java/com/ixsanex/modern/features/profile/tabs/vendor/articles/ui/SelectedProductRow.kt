/*
 * Composable row that shows one selected category by its categoryName through SelectedProduct. Its
 * remove action is wired to RemoveProductByName, which deletes by name from the shared selection
 * list.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.ixsanex.modern.features.profile.tabs.vendor.products.ui.SelectedCategorize
import com.ixsanex.modern.features.profile.tabs.vendor.products.ui.SelectedProduct

class SelectedProductRow(
    private val selectedProduct: SelectedCategorize,
    private val selectedCategorizeState: MutableState<SnapshotStateList<SelectedCategorize>>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SelectedProduct(
            productName = selectedProduct.categoryName,
            onRemoveProductClicked = remember { RemoveProductByName(selectedCategorizeState) }
        )
    }
}
