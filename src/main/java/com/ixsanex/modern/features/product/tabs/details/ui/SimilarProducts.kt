/*
 * Shows a heading and a horizontal row of products from one category, asking the view model to
 * load them when first composed. The composable reads the view model's productsInCategory state,
 * so each new value recomposes the row, and taps on an item go to the two callbacks.
 */
package com.ixsanex.modern.features.product.tabs.details.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.features.home.ui.ProductItem
import com.ixsanex.modern.features.home.viewmodel.HomeTabsViewModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

@Composable
fun SimilarProducts(
    categoryId: String,
    homeTabsViewModel: HomeTabsViewModel,
    onAddToShoppingCardClicked: (ProductModel) -> Unit,
    onProductClicked: (ProductModel) -> Unit
) {

    // The constant key runs the load once per entry into composition, so a later change to
    // categoryId does not reload.
    LaunchedEffect(true) {
        homeTabsViewModel.getCategoryProduct(categoryId)
    }


    val similarProducts = homeTabsViewModel.productsInCategory.collectAsState().value
    // Only a Loadable.Success fills this list, so any other state renders an empty row.
    var list: List<ProductModel> = listOf()
    if (similarProducts is Loadable.Success) {
        list = similarProducts.data
    }
    Column(
        modifier = Modifier.padding(top = 12.dp)
    ) {
        // The heading is hidden while the list is empty, so nothing is shown before a successful
        // load.
        if (list.isNotEmpty()){
            Text(
                text = stringResource(SharedRes.strings.similar_products),
                modifier = Modifier
                    .padding(start = 12.dp),
                color = AppColors().black201F20,
                style = AppTypography().title15

            )
        }

        LazyRow(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp)
        ) {
            // Items are built by index, so each index maps straight to list[it].
            items(list.size) {

                ProductItem(
                    list[it],
                    { selectedProduct -> onProductClicked(selectedProduct) },
                    { product -> onAddToShoppingCardClicked(product) }
                )

            }
        }
    }

}
