package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreTrigger<T>(
        private val scrollState : LazyListState,
        private val onlLoadMoreItem : () -> Unit,
        private val previousItemCount : MutableState<Int>

) : FlowCollector<Int> {

        // Requests more items once the last visible index is within two of the end
        // and the list has grown since the previous request.
        override suspend fun emit(index : Int) {
            val itemCount = scrollState.layoutInfo.totalItemsCount

            // Example: with 20 items, last visible index 18 or 19 triggers; 17 does not.
            if(itemCount - index <= 2 && itemCount >=
                    previousItemCount.value) {
                // Set one past the count, so the list must grow before another request.
                previousItemCount.value = itemCount + 1
                onlLoadMoreItem()
            }
        }
    }
