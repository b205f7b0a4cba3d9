/*
 * Shows a paged list of courses, with actions to add a course to the shopping cart and to open its
 * details. The page counter drives paging: loadMoreItems raises it, the effect keyed on it
 * requests that page, and each successful result is appended to the local list. The view model's
 * state is reset right after each append.
 */
package com.ixsanex.modern.features.profile.tabs.customer.courses.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.component.MlmSnackbar
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.features.profile.tabs.customer.courses.CoursesComponent
import dev.icerock.moko.resources.compose.stringResource

@Composable
fun CoursesScreen(component: CoursesComponent, onNavigateToProductDetails: () -> Unit) {
    val list = remember {
        mutableStateListOf<ProductModel>()
    }
    val isLoading = remember {
        mutableStateOf(false)
    }
    val isListEmpty = remember {
        mutableStateOf(false)
    }
    val dataPage = remember {
        mutableStateOf(1)
    }
    // Becomes true once a page returns no items, after which raising the page number no longer
    // triggers a fetch.
    val isDataRichesEnd = remember {
        mutableStateOf(false)
    }
    val addedToShoppingCard = remember {
        mutableStateOf(false)
    }
    // Fetches the current page unless an earlier page came back empty
    LaunchedEffect(dataPage.value) {
        if (!isDataRichesEnd.value) {
            component.coursesViewModel.getCourses(dataPage.value)
        }
    }
    // This runs during composition, so a Success that stayed in place would be appended again on
    // every recomposition. That is why resetState follows the append.
    component.coursesViewModel.coursesState.collectAsState().value.let { loadable ->
        isLoading.value = loadable == Loadable.Loading
        if (loadable is Loadable.Success) {
            list.addAll(list.size, loadable.data)
            // True only while every page loaded so far has been empty. For example, an empty first
            // page shows CoursesIsEmpty, but an empty third page keeps the list.
            isListEmpty.value = list.isEmpty()
            component.coursesViewModel.resetState()
            isDataRichesEnd.value = loadable.data.isEmpty()
        }
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (isListEmpty.value) {
            CoursesIsEmpty()
        } else {
            CoursesElement(
                isLoading = isLoading.value,
                productList = list,
                onAddToShoppingCardClicked = {
                    component.shoppingCardViewModel.addToShoppingCard(it)
                    addedToShoppingCard.value = true
                },
                onProductClick = {
                    component.productViewModel.setSelectedProduct(it)
                    onNavigateToProductDetails()
                },
                loadMoreItems = {
                    dataPage.value += 1
                },
            )
        }
    }
    // Nothing here sets the flag back to false, so after the first add the snackbar stays in the
    // composition.
    if (addedToShoppingCard.value) {
        MlmSnackbar(
            message = stringResource(SharedRes.strings.added_to_shopping_card_successfully),
            isError = false
        )
    }
}
