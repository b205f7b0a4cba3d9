/*
 * Shows a vendor's feedback list one page at a time on top of the view model's single-page state.
 * Changing the page number or the retry counter relaunches the request for that page. Each Success
 * page is appended to a list kept across recompositions, and the view model is then reset so the
 * same page is not added twice. The loading flag blocks paging while a request runs, and an empty
 * page stops further requests.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.feedbacks.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.networking.model.VendorFeedbackModel
import com.ixsanex.modern.features.profile.tabs.vendor.feedbacks.FeedbacksComponent
import com.ixsanex.modern.resources.openUrlInBrowser

@Composable
fun FeedbacksScreen(component: FeedbacksComponent) {
    var refreshState by remember { mutableStateOf(false) }
    var dataPageState by remember { mutableStateOf(1) }
    var dataRichesEndState by remember { mutableStateOf(false) }
    var dataRetryState by remember { mutableStateOf(0) }
    val dataListState = remember { mutableStateListOf<VendorFeedbackModel.CryptData.Item>() }

    // Keyed on page and retry counter, so bumping either one requests the current page again or
    // the next one.
    LaunchedEffect(dataPageState, dataRetryState) {
        if (!dataRichesEndState) {
            component.feedbacksViewModel.feedbacks(dataPageState)
        }
    }

    val collectAsState = component.feedbacksViewModel.feedbacks.collectAsState()
    val value = collectAsState.value
    // Recomputed on every recomposition from the collected state, so it is true only while a
    // request is in flight.
    refreshState = value == Loadable.Loading

    if (value is Loadable.Success) {
        val list = value.data.cryptData.items
        dataListState.addAll(dataListState.size, list)
        // An empty page marks the end; for example, if page 4 returns zero items, later page bumps
        // no longer start a request.
        dataRichesEndState = list.isEmpty()
        // Clear the consumed page so it is not appended again on recomposition
        component.feedbacksViewModel.resetFeedbacksList()
    }

    fun loadMore() {
        if (!refreshState) {
            // A failed page is requested again instead of moving on to the next one.
            if (collectAsState.value is Loadable.Error) dataRetryState += 1 else dataPageState += 1
        }
    }

    FeedbacksElement(refreshState, dataListState, { loadMore() }, { url ->
        openUrlInBrowser(
            url = url
        )
    }
    )
}
