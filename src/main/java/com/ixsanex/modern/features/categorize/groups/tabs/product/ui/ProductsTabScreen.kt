/*
 * Shows product categories in a two-column grid once the view model's load succeeds, with a small
 * spinner while it loads and nothing for any other state. The screen starts the load on its first
 * composition and observes the resulting state. When a cell is tapped, the screen writes that
 * category into the shared view model and then navigates. It opens the child list if the category
 * has children, or the item list if it has none.
 */
package com.ixsanex.modern.features.categorize.groups.tabs.product.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel
import com.ixsanex.modern.features.categorize.groups.tabs.product.ProductsComponent
import com.ixsanex.modern.features.categorize.groups.ui.CategorizeItem

@Composable
fun ProductsTabScreen(
    component: ProductsComponent,
    onNavigateToCategoriesChild : () -> Unit,
    onNavigateToCategoriesItem : () -> Unit
) {
    val vm = component.categorizeViewModel
    // The constant key runs the load once on entering composition, not on every recomposition.
    LaunchedEffect(true) { vm.getProductCategorize() }
    val productState = vm.productCategorizeState.collectAsState()

    if (productState.value is Loadable.Loading) {
        Box(Modifier.fillMaxWidth().padding(top = 12.dp), Alignment.Center) {
            CircularProgressIndicator(Modifier.size(20.dp), AppInfoManager.accentColor)
        }
    }
    if (productState.value is Loadable.Success) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.padding(top = 20.dp, end = 16.dp, bottom = 20.dp)
        ) {
            // The Success payload wraps a model whose own data field holds the category list.
            val data = (productState.value as Loadable.Success<CategoriesModel>).data.data
            // On tap, the selected type is reset and the category stored before either navigation
            // callback runs.
            items(data.size) { index ->
                CategorizeItem(index, true, data[index], onCategorizeClicked = {
                    component.categoriesSharedViewModel.resetSelectedCategoriesType()
                    component.categoriesSharedViewModel.selectedCategories = it
                    if (it.child.isNotEmpty()) {
                        onNavigateToCategoriesChild()
                    } else {
                        onNavigateToCategoriesItem()
                    }
                })
            }
        }
    }
}
