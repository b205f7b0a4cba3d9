/*
 * Turns a product list into a composable item callback for lazy lists. Each call takes an item
 * index, picks that product from the list and renders it with AmazingOfferItem. A click on the
 * item is passed back to the stored handler.
 */
package com.ixsanex.modern.features.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixsanex.modern.features.home.networking.model.ProductModel

internal class AmazingOfferItemsContent(
    private val amazingOfferProducts: List<ProductModel>,
    private val onProductClicked: (ProductModel) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be below the list size, or the lookup throws IndexOutOfBoundsException.
        val item = amazingOfferProducts[index]
        AmazingOfferItem(
            productItem = item,
            onProductClicked = { selectedProduct -> onProductClicked(selectedProduct) }
        )
    }
}
