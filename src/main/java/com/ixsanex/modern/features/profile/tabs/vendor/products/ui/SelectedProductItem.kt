/*
 * Shows one chosen category as a removable entry through SelectedProduct. It passes the category's
 * name and a removal callback that edits the shared selection list.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class SelectedProductItem(
    private val selectedProduct: SelectedCategorize,
    private val selectedCategorize: MutableState<SnapshotStateList<SelectedCategorize>>,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        val selectedProductName = selectedProduct.categoryName
        // Removal matches by name, not id, so every entry with that name goes at once, including
        // duplicates added from the category menu.
        val onRemove: (String) -> Unit = remember {
            { product: String ->
                selectedCategorize.value.removeAll { it.categoryName == product }
            }
        }
        SelectedProduct(
            productName = selectedProductName,
            onRemoveProductClicked = onRemove,
        )
    }
}
