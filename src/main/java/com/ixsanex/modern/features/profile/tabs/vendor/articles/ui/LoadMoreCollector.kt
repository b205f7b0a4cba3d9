package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class LoadMoreCollector internal constructor(
    private val scrollState: LazyListState,
    private val onlLoadMoreItem: Function0<Unit>,
    private val previousItemCount: MutableState<Int>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val totalItemsCount = scrollState.layoutInfo.totalItemsCount

        val loadMoreDistinctThreshold = 2

        // Fires when the last visible index is within 2 of the total, e.g. total 20, index 18;
        // after a load, the total must grow past the recorded count before it can fire again.
        if (
            totalItemsCount - value <= loadMoreDistinctThreshold &&
            totalItemsCount >= previousItemCount.value
        ) {
            // Stored before the callback runs, so it is recorded even if that call throws.
            previousItemCount.value = totalItemsCount + 1
            onlLoadMoreItem.invoke()
        }
    }
}
