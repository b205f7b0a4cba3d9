/*
 * Shows a category's products in a two-column grid. When the selected category changes, it asks
 * the view model to load that category, then renders whatever the view model's productsInCategory
 * state holds. Only a Loadable.Success state yields items; any other state renders an empty grid.
 */
package com.ixsanex.modern.features.home.tabs.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.home.networking.mapper.CategorizeIdAndName
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.features.home.tabs.CategorizeTabsComponent
import com.ixsanex.modern.features.home.ui.ProductItem

const val TWO_ITEM_GRID_CELLS=2
@Composable
fun HomeTabScreen(
    component: CategorizeTabsComponent,
    selectedCategorize: CategorizeIdAndName,
    onProductClicked: (ProductModel) -> Unit,
    onAddToShoppingCard: (ProductModel) -> Unit
) {
    // Keyed on selectedCategorize, so the load runs on first composition and runs again only when
    // a different category is selected, with the previous effect cancelled. The id is passed as a
    // string.
    LaunchedEffect(selectedCategorize) {
        component.homeTabsViewModel.getCategoryProduct(selectedCategorize.id.toString())
    }
    var products: List<ProductModel> = emptyList()
    val categoryProductsState =
        component.homeTabsViewModel.productsInCategory.collectAsState().value
    if (categoryProductsState is Loadable.Success) {
        // Only the first six products of the category are shown
        products = categoryProductsState.data.take(6)
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(TWO_ITEM_GRID_CELLS),
        modifier = Modifier.height(1050.dp).padding(top = 16.dp),
    ) {
        // With six products and two columns, the grid lays out three rows.
        items(products.size) { index ->
            ProductItem(products[index], onProductClicked, onAddToShoppingCard)
        }
    }
}
