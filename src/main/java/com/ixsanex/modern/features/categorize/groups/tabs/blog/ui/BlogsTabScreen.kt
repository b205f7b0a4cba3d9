/*
 * Shows the blog categories as a two-column grid and starts loading them through the component's
 * view model when the screen first composes. The collected state decides what is drawn: an
 * indicator while loading, a grid on success, and nothing for any other state. Clicking a category
 * stores the selection in the shared view model before navigating, so the next screen can read it.
 */
package com.ixsanex.modern.features.categorize.groups.tabs.blog.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.common.component.BallBeatIndicator
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.categorize.groups.tabs.blog.BlogsComponent
import com.ixsanex.modern.features.categorize.groups.ui.CategorizeItem

@Composable
fun BlogsTabScreen(
    component: BlogsComponent,
    onNavigateToCategoriesItem: () -> Unit
){
    val categorizeViewModel = component.categorizeViewModel
    // Load the blog categories once
    LaunchedEffect(key1 = true, block = {
        categorizeViewModel.getBlogCategorize()
    })

    // Recomposes on each state change; using the state as the receiver lets the checks below
    // smart-cast it.
    with(categorizeViewModel.blogCategorizeState.collectAsState().value){
        if ( this is Loadable.Loading){
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                contentAlignment = Alignment.Center
            ){
                BallBeatIndicator()
            }
        }

        if (this is Loadable.Success) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.padding(start = 0.dp, top = 20.dp, end = 16.dp, bottom = 20.dp)
            ) {
                // Needs this@with because this inside the grid lambda is the grid scope, not the
                // state.
                val blogCategorizeItem = this@with.data.data
                // Items are addressed by index, and the same index is passed to CategorizeItem.
                items(blogCategorizeItem.size) { index ->
                    CategorizeItem(
                        index = index,
                        isProduct = false,
                        categorizeModel = blogCategorizeItem[index],
                        onCategorizeClicked = {
                            component.categoriesSharedViewModel.selectedCategoriesType = 5
                            component.categoriesSharedViewModel.selectedCategories = it
                            onNavigateToCategoriesItem()
                        }
                    )
                }
            }
        }
    }
}
