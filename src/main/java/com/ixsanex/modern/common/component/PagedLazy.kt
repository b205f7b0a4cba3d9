package com.ixsanex.modern.common.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.common.AppInfoManager

@Composable
fun <T> PagedLazyColumnWithIndicator(
    modifier: Modifier = Modifier,
    items: List<T>,
    itemContent: @Composable (T) -> Unit,
    loadMoreItems: () -> Unit
) {
    val scrollState = rememberLazyListState()
    var previousItemCount by remember { mutableStateOf(20) }

    // Keyed on scrollState, so the collector keeps running across recompositions.
    LaunchedEffect(scrollState) {
        // Emits only when the last visible index changes. An empty list yields 0.
        snapshotFlow { scrollState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .collect { currentVisibleItemIndex ->
                val thresholdIndex = 2 // Number of items from the end of the list to trigger loading more items
                val totalItemCount = scrollState.layoutInfo.totalItemsCount

                // Loads more when the last visible index is within 2 of the end, but only once the
                // list holds at least 20 items (e.g. 20 items with index 18 visible gives 20 - 18
                // = 2). After a load, the count must grow before it can trigger again.
                if (totalItemCount - currentVisibleItemIndex <= thresholdIndex && totalItemCount >= previousItemCount) {
                    previousItemCount = totalItemCount + 1
                    loadMoreItems()
                }
            }
    }
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn(
            state = scrollState,

            ) {
            items(items.size) { index ->
                itemContent(items[index])
            }
        }

    }

}

@Composable
fun <T> PagedLazyRowWithIndicator(
    modifier: Modifier = Modifier,
    items: ArrayList<T>,
    itemContent: @Composable (T) -> Unit,
    loadMoreItems: () -> Unit,
    isRefreshing: Boolean,
    endPadding: Dp = 16.dp
) {
    val scrollState = rememberLazyListState()
    var previousItemCount by remember { mutableStateOf(0) }
    var loading by remember { mutableStateOf(false) }

    // New items mean the previous load has finished.
    LaunchedEffect(items.size) {
        loading = false
    }

    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .collect { currentVisibleItemIndex ->
                val thresholdIndex = 1 // Number of items from the end of the list to trigger loading more items
                val totalItemCount = scrollState.layoutInfo.totalItemsCount

                // Strict > means each total count triggers at most once (e.g. 10 items with index
                // 9 visible gives 1 <= 1, after which previousItemCount is 10).
                if (totalItemCount - currentVisibleItemIndex <= thresholdIndex && totalItemCount > previousItemCount) {
                    previousItemCount = totalItemCount
                    if (!loading) { // Check if not already loading
                        loading = true
                        loadMoreItems()
                    }
                }
            }
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        LazyRow(
            state = scrollState,
            contentPadding = PaddingValues(start = 0.dp, top = 0.dp, end = endPadding, bottom = 0.dp)
            ) {

            items(items.size) { index ->
                itemContent(items[index])
            }
        }

        // The spinner sits after the row, outside the scrolling content.
        if (isRefreshing) {
            CircularProgressIndicator(color = AppInfoManager.accentColor)
        }
    }


}
