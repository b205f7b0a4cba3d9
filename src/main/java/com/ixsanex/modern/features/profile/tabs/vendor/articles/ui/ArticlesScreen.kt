/*
 * Composable screen that pages through the user's articles, optionally filtered by a search query,
 * and opens a bottom sheet to add or edit one. A LaunchedEffect keyed on query and page asks the
 * view model for data. Each collected Success is appended to a local list, and a page with no
 * items stops further requests until a new search resets paging.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier

import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.networking.model.MyyArticlesModel
import com.ixsanex.modern.features.profile.tabs.vendor.articles.ArticlesComponent

@Composable
fun ArticlesScreen(
    component: ArticlesComponent
){

    var showAddNewArticleBottomSheet by remember { mutableStateOf(false) }
    var isRefreshing by remember { mutableStateOf(false) }
    var dataPage by remember { mutableStateOf(1) }
    var searchQuery by remember { mutableStateOf("") }
    // Set when a returned page has no items; while true, page or query changes fetch nothing.
    var isDataRichesEnd by remember { mutableStateOf(false) }
    val list = remember {
        mutableStateListOf<MyyArticlesModel.Data.Item>()
    }
    var editedArticleId by remember { mutableStateOf<String?>(null) }

    // Re-runs whenever query or page changes; page 1 clears the list first, so a new search
    // replaces results instead of appending to them.
    LaunchedEffect(searchQuery,dataPage){
        if(!isDataRichesEnd) {
            if(searchQuery.isEmpty()){
                if (dataPage == 1) list.clear()
                component.articlesViewModel.allUserArticles(dataPage)
            }else{
                if (dataPage == 1) list.clear()
                component.articlesViewModel.allUserArticles(dataPage,searchQuery)
            }
        }
    }
    val userArticles = component.articlesViewModel.userArticles.collectAsState()
    // Also gates load-more: while Loading, the page number is not advanced.
    isRefreshing = userArticles.value == Loadable.Loading
    when(userArticles.value){
        is Loadable.Success -> {
            list.addAll(list.count(), (userArticles.value as Loadable.Success<MyyArticlesModel>).data.data.items)
            isDataRichesEnd = (userArticles.value as Loadable.Success<MyyArticlesModel>).data.data.items.isEmpty()
            // The list grows on every composition that sees Success, so the state has to move on
            // right after the page is copied.
            component.articlesViewModel.resetUserArticles()
        }
        else -> Unit
    }

    // Shown only while the flag is true; onHideBottomSheet sets it back to false.
    if(showAddNewArticleBottomSheet){
        AddNewArticleBottomSheet(
            articleId = editedArticleId,
            productsViewModel = component.productsViewModel,
            profileRemoteViewModel = component.profileRemoteViewModel,
            categorizeViewModel = component.categorizeViewModel,
            articlesViewModel = component.articlesViewModel,
            onHideBottomSheet = {
                showAddNewArticleBottomSheet = false
            }
        )
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        // A search made on page 3 sets the page to 1 and clears the end flag, so the effect clears
        // the list and fetches page 1 with the query. Edit passes the id as a string; add passes
        // null.
        ArticlesElement(
            isLoading = isRefreshing,
            articlesItem = list,
            onSearchQueryFinished = { query ->
                dataPage = 1
                isDataRichesEnd = false
                searchQuery = query
            },
            onlLoadMoreItem = {
                if(!isRefreshing) dataPage++
            },
            onEditeArticleClicked = {
                editedArticleId = it.toString()
                showAddNewArticleBottomSheet = true
            },
            onAddNewArticlesClicked = {
                editedArticleId = null
                showAddNewArticleBottomSheet = true
            }
        )
    }
}
