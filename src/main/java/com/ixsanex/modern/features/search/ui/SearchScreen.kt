/*
 * Search screen that keeps its own accumulated results, loading flag, page counter, end flag and
 * query in remembered state. The toolbar resets that state and sets a new query. The new query
 * re-keys a LaunchedEffect that calls the view model's search. Each Success collected from the
 * view model is appended to the list, and the view model state is then reset. Tapping an item
 * stores the selection on a shared view model before the matching navigation callback runs.
 */
package com.ixsanex.modern.features.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.home.networking.model.SearchSuccessResponse
import com.ixsanex.modern.features.search.SearchComponent
import com.ixsanex.modern.themes.AppColors

@Composable
fun SearchScreen(
    component: SearchComponent,
    onNavigateToProductDetails: () -> Unit,
    onNavigateToPostDetails: () -> Unit
){
    val searchResult = remember{ mutableStateListOf<SearchSuccessResponse>() }
    val isLoading = remember { mutableStateOf(false) }
    val dataPage = remember { mutableStateOf(1) }
    val isDataRichesEnd = remember { mutableStateOf(false) }
    val searchText = remember { mutableStateOf("") }

    val result = component.searchViewModel.searchResult.collectAsState().value

    // The flag is true only while the collected value equals Loading; any other value, including
    // Success, clears it.
    isLoading.value = result == Loadable.Loading

    if (result is Loadable.Success) {
        // Items are appended at the end, so results from later pages accumulate after earlier ones
        // rather than replacing them.
        searchResult.addAll(searchResult.size,result.data)
        // The reset follows the append so the same Success is not appended again on later
        // recompositions, provided the reset changes the collected value.
        component.searchViewModel.resetSearchState()

        // An empty page marks the end, and the effect below then skips requests until a new query
        // clears the flag.
        isDataRichesEnd.value = result.data.isEmpty()
    }

    // Re-runs the search whenever the query or the requested page changes
    LaunchedEffect(searchText.value, dataPage.value) {
        // A blank query or a reached end sends no request, even when the page counter changes.
        if (searchText.value.isNotEmpty() && !isDataRichesEnd.value) {
            component.searchViewModel.search(searchText.value)
        }
    }



    Column(modifier = Modifier
        .fillMaxSize()
        .background(AppColors().whiteF6FEFF))
    {
        // A finished query clears the old results and resets the page to 1. Changing the query
        // re-keys the effect, which starts a fresh search.
        SearchToolbar(onSearchQueryFinished =  { query:String ->
            searchResult.clear()
            searchText.value = query
            isDataRichesEnd.value = false
            dataPage.value = 1

        }, onBackPressed = {component.onPopToBack()})

        // Every entry is wrapped as SearchQuery, so clicks from this list only reach that branch
        // of the handler below.
        val searchItemType = searchResult.map { SearchItemType.SearchQuery(it) }

        SearchResult(
            isLoading = isLoading.value,
            searchResult = searchItemType,
            onProductClicked = { item ->
                when(item){
                    is SearchItemType.Product -> {
                        component.productViewModel.setSelectedProduct(item.product)
                        onNavigateToProductDetails()
                    }
                    is SearchItemType.Post -> {
                        component.postSharedViewModel.setSelectedPost(item.post.id)
                        onNavigateToPostDetails()
                    }

                    is SearchItemType.SearchQuery -> {
                        val searchQuery = item.searchQuery
                        // Only the subtype "product" opens product details by id; any other
                        // subtype is treated as a post.
                        if(searchQuery.subtype == "product"){
                            component.productViewModel.setSelectedProductId(searchQuery.id)
                            onNavigateToProductDetails()
                        }else{
                            component.postSharedViewModel.setSelectedPost(searchQuery.id)
                            onNavigateToPostDetails()
                        }
                    }
                }

            },
            onLoadMoreData = {
                dataPage.value +=1
            } )
    }

}
