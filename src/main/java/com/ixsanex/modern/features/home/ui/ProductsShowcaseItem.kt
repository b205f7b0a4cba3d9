/*
 * Shows one entry of a lazy product list. It picks the product at the given index and passes it to
 * ProductItem, forwarding the click and add-to-cart callbacks unchanged.
 */
package com.ixsanex.modern.features.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixsanex.modern.features.home.networking.model.ProductModel

@Composable
fun LazyItemScope.ProductsShowcaseItem(
    index: Int,
    newestProducts: List<ProductModel>,
    onProductClicked: (ProductModel) -> Unit,
    onAddToShoppingCardClicked: (ProductModel) -> Unit
) {
    // The index must lie within newestProducts, so the caller's item count has to match the list
    // size.
    val product = newestProducts[index]
    ProductItem(
        product,
        { selectedProduct -> onProductClicked(selectedProduct) },
        { product -> onAddToShoppingCardClicked(product) }
    )
}
