/*
 * Composable lazy-list item content that looks up the search result at the given index and renders
 * it with the composable matching its SearchItemType case. Every branch sends clicks to the same
 * onProductClicked callback with the whole SearchItemType rather than the inner model, so the
 * caller tells results apart by type; the LazyItemScope argument goes unused.
 */
package com.ixsanex.modern.features.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class SearchItemContent(
    private val items: List<SearchItemType>,
    private val onProductClicked: (SearchItemType) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The when covers all three SearchItemType cases, so any new case needs its own branch
        // here.
        when (item) {
            is SearchItemType.Product -> {
                SearchItem(
                    productItem = item.product,
                    onProductClicked = {
                        onProductClicked(item)
                    }
                )
            }

            is SearchItemType.SearchQuery -> {
                SearchQueryItem(
                    productItem = item.searchQuery,
                    onProductClicked = {
                        onProductClicked(item)
                    }
                )
            }

            is SearchItemType.Post -> {
                PostSearchItem(
                    productItem = item.post,
                    onPostClicked = {
                        onProductClicked(item)
                    }
                )
            }
        }
    }
}
