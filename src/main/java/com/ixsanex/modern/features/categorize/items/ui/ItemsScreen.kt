/*
 * Shows a paged list of products or posts for a category picked elsewhere, reading the selection
 * and its type from a shared view model. A launched effect asks the items view model for one page
 * whenever the page number or retry counter changes, and the type decides which request is sent.
 * On each recomposition the four result flows are checked: a success is appended to a remembered
 * state list, the view model result is reset, and an empty page stops further loading. The list's
 * load-more callback then either advances the page or, after an error, resets and bumps the retry
 * counter so the same page is requested again.
 */
package com.ixsanex.modern.features.categorize.items.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.component.SubPagesToolbar
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.categorize.items.ItemsComponent
import com.ixsanex.modern.features.home.networking.model.PostModel
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.features.search.ui.SearchItemType
import com.ixsanex.modern.features.search.ui.SearchResult
import com.ixsanex.modern.themes.AppColors
import dev.icerock.moko.resources.compose.stringResource

@Composable
fun ItemsScreen(component: ItemsComponent) {
    val selectedCategories = component.categoriesSharedViewModel.selectedCategories
    val selectedCategoriesType = component.categoriesSharedViewModel.selectedCategoriesType
    // Starts at zero until the view model's count flow emits its first value.
    val shoppingCardCount by component.shoppingCardViewModel.shoppingCardCount()
        .collectAsState(0L)
    // Remembered so appended pages survive recomposition; being a state list, each append
    // recomposes the list below.
    val categoryItems = remember {
        mutableStateListOf<ProductModel>()
    }
    val postModel = remember {
        mutableStateOf(PostModel())
    }
    val postItems = remember {
        mutableStateListOf<SearchItemType.Post>()
    }
    val isRefreshing = remember { mutableStateOf(false) }
    // Pages start at 1, so the effect's first run asks for page 1.
    val dataPage = remember { mutableStateOf(1) }
    // Set once a page comes back empty. For example, if pages 1 and 2 return items and page 3
    // returns none, this turns true, the handlers below stop appending and the effect asks for no
    // fourth page.
    val isDataRichesEnd = remember { mutableStateOf(false) }

    val categoriesResultState =
        component.categoriesItemViewModel.categoriesResult.collectAsState().value
    // This check runs in the composition body, not in an effect, so the result must be reset right
    // after appending, or the same success would be appended again on the next recomposition.
    if (categoriesResultState is Loadable.Success && !isDataRichesEnd.value) {
        // Inserting at the current size appends the page after those already shown.
        categoryItems.addAll(categoryItems.size, categoriesResultState.data)
        component.categoriesItemViewModel.resetCategoriesResult()
        isDataRichesEnd.value = categoriesResultState.data.isEmpty()
        isRefreshing.value = false
    }
    val categoriesPostResultState =
        component.categoriesItemViewModel.categoriesPostResult.collectAsState().value
    if (categoriesPostResultState is Loadable.Success && !isDataRichesEnd.value) {
        // postModel keeps the most recent post response; the shown posts are appended page by page.
        postModel.value = categoriesPostResultState.data
        // Posts are wrapped as SearchItemType.Post so the shared result list can show them beside
        // products and search queries.
        postItems.addAll(categoriesPostResultState.data.data.items.map { SearchItemType.Post(it) })
        component.categoriesItemViewModel.resetCategoriesResult()
        isDataRichesEnd.value = categoriesPostResultState.data.data.items.isEmpty()
        isRefreshing.value = false
    }
    val hotProductResultState =
        component.categoriesItemViewModel.hotProductResult.collectAsState().value
    if (hotProductResultState is Loadable.Success && !isDataRichesEnd.value) {
        categoryItems.addAll(categoryItems.size, hotProductResultState.data)
        component.categoriesItemViewModel.resetCategoriesResult()
        isDataRichesEnd.value = hotProductResultState.data.isEmpty()
        isRefreshing.value = false
    }
    val newestProductResultState =
        component.categoriesItemViewModel.newestProductResult.collectAsState().value
    if (newestProductResultState is Loadable.Success && !isDataRichesEnd.value) {
        categoryItems.addAll(categoryItems.size, newestProductResultState.data)
        component.categoriesItemViewModel.resetCategoriesResult()
        isDataRichesEnd.value = newestProductResultState.data.isEmpty()
        isRefreshing.value = false
    }
    // A failed request ends the loading too; the next load-more then asks for the same page again.
    if (listOf(categoriesResultState, categoriesPostResultState, hotProductResultState, newestProductResultState)
            .any { it is Loadable.Error }) isRefreshing.value = false
    // Only used as an effect key, so a failed page can be asked for again while the page number
    // stays the same.
    val retries = remember { mutableStateOf(0) }

    // This is keyed on the page number, so it runs once on first composition with page 1 and again
    // after each paginator increment, or after a retry of a failed page.
    LaunchedEffect(dataPage.value, retries.value) {
        if (!isDataRichesEnd.value) {
            // Types 0 and PLANS_CATEGORIES_TYPE both send the category request with the selected
            // category id.
            when (selectedCategoriesType) {
                NEWEST_PRODUCT_CATEGORIES_TYPE -> component.categoriesItemViewModel.newestProduct(
                    dataPage.value
                )

                HOTTEST_PRODUCT_CATEGORIES_TYPE -> component.categoriesItemViewModel.hotProduct(
                    dataPage.value
                )

                0 -> component.categoriesItemViewModel.categoriesResult(
                    selectedCategories.id.toString(),
                    dataPage.value
                )

                POST_CATEGORIES_TYPE -> component.categoriesItemViewModel.categoriesPostResult(
                    selectedCategories.id.toString(),
                    dataPage.value
                )

                PLANS_CATEGORIES_TYPE -> component.categoriesItemViewModel.categoriesResult(
                    selectedCategories.id.toString(),
                    dataPage.value
                )

                // A type with no request of its own loads nothing.
                else -> return@LaunchedEffect
            }
            // This is cleared by whichever handler above consumes the response.
            isRefreshing.value = true
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().background(AppColors().whiteF6FEFF),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The literals 1 and 2 have the same values as NEWEST_PRODUCT_CATEGORIES_TYPE and
        // HOTTEST_PRODUCT_CATEGORIES_TYPE; type 0 shows the category's own name and any other type
        // gets an empty title.
        SubPagesToolbar(
            title =
                when (selectedCategoriesType) {
                    1 -> stringResource(SharedRes.strings.newest)
                    2 -> stringResource(SharedRes.strings.best_seller)
                    0 -> selectedCategories.name
                    else -> ""
                },
            shoppingCardProductCount = shoppingCardCount,
            onBackPressed = { component.onBackPressed() },
            onShoppingCartClicked = {}
        )

        SearchResult(
            isLoading = isRefreshing.value,
            searchResult =
                if (selectedCategoriesType == POST_CATEGORIES_TYPE) {
                    // Only the post type reads from postItems. Every other type lists
                    // categoryItems.
                    postItems.toList()
                } else {
                    // Builds a new wrapped list on every recomposition from the current product
                    // list.
                    categoryItems.map {
                        SearchItemType.Product(it)
                    }
                },
            onProductClicked = {
                when (it) {
                    is SearchItemType.Product -> {
                        // The selection is stored in the shared view model before navigating, so
                        // the details screen can read it.
                        component.productViewModel.setSelectedProduct(it.product)
                        component.onNavigateToProductDetails()
                    }

                    is SearchItemType.SearchQuery -> {
                        // A query with subtype "product" opens product details by id; any other
                        // subtype opens post details with that id.
                        if (it.searchQuery.subtype == "product") {
                            component.productViewModel.setSelectedProductId(it.searchQuery.id)
                            component.onNavigateToProductDetails()
                        } else {
                            component.postSharedViewModel.setSelectedPost(it.searchQuery.id)
                            component.onNavigateToPostDetails()
                        }
                    }

                    is SearchItemType.Post -> {
                        component.postSharedViewModel.setSelectedPost(it.post.id)
                        component.onNavigateToPostDetails()
                    }
                }
            },
            onLoadMoreData = {
                // The list keeps its first callback, so the results are read here, not from the composition.
                val viewModel = component.categoriesItemViewModel
                if (listOf(viewModel.categoriesResult.value, viewModel.categoriesPostResult.value, viewModel.hotProductResult.value,
                        viewModel.newestProductResult.value).any { it is Loadable.Error }) {
                    // Clearing the error means the next load-more advances the page. For example,
                    // if page 3 fails, this call sets retries to 1, the effect asks for page 3
                    // again, and if that succeeds the following load-more sets the page to 4.
                    viewModel.resetCategoriesResult()
                    retries.value = retries.value + 1
                } else dataPage.value = dataPage.value + 1
            }
        )
    }
}

/**
 * Type codes compared against selectedCategoriesType in the request and title choices above.
 */
const val NEWEST_PRODUCT_CATEGORIES_TYPE = 1
const val HOTTEST_PRODUCT_CATEGORIES_TYPE = 2
/**
 * No branch above matches 3, so this type falls to the else cases: it sends no request and gets an
 * empty title.
 */
const val AMAZING_OFFERS_CATEGORIES_TYPE = 3
const val PLANS_CATEGORIES_TYPE = 4
const val POST_CATEGORIES_TYPE = 5
/**
 * Shares the value 5 with POST_CATEGORIES_TYPE, so a type of 5 always takes the post branches
 * above.
 */
const val PRODUCT_CATEGORIES_TYPE = 5
