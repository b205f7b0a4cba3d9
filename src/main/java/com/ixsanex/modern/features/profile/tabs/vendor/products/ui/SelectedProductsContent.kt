/*
 * Renders one selected product's row through SelectedProduct, passing the product's name and a
 * RemoveProductByName handler for the shared list state. remember has no keys, so the handler is
 * built on first composition and reused on every recomposition.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class SelectedProductsContent(
    private val selectedProduct: SelectedProducts,
    private val selectedProducts: MutableState<SnapshotStateList<SelectedProducts>>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SelectedProduct(
            productName = selectedProduct.productName,
            onRemoveProductClicked = remember {
                RemoveProductByName(selectedProducts)
            }
        )
    }

}
