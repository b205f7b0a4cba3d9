/*
 * Flow collector that receives last-visible indices and asks for more data when the list is
 * scrolled near its end.
 */
package com.ixsanex.modern.features.search.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

// call load more functionality
private class SearchResultLoadMoreCollector(
    private val scrollState: LazyListState,
    private val onLoadMoreData: () -> Unit,
    private val previousItemCount: MutableState<Int>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val totalCount = scrollState.layoutInfo.totalItemsCount
        // Fires when two or fewer items lie past value, e.g. total 20 and value 18 gives 2; it
        // stays quiet while the total is below the count recorded at the last trigger.
        if (totalCount - value <= 2 && totalCount >= previousItemCount.value) {
            previousItemCount.value = totalCount
            onLoadMoreData()
        }
    }
}
