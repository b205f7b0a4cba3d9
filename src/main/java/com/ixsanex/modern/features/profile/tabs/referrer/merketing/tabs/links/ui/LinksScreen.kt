/*
 * Shows a paged, searchable list of marketing links with sort and vendor filters, copying and
 * load-more. Local state holds the page number, search text, an end-of-data flag and the loaded
 * items. A LaunchedEffect keyed on page and search asks the view model for a page. The screen
 * appends each Success it collects and then calls resetMarketingLinks.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.collectAsState
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.networking.model.MarketingLinksModel
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.LinksComponent
import com.ixsanex.modern.resources.ClipboardManager
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun LinksScreen(component: LinksComponent) {

        // Used only for the timer that hides the copy message.
        val coroutineScope = rememberCoroutineScope()
        var isLoading = remember { mutableStateOf(false) }
        // Pages are numbered from 1, and any change to this value restarts the fetch effect below.
        var dataPage = remember { mutableStateOf(1) }
        var searchQuery = remember { mutableStateOf("") }
        // Set by an empty page, and set on purpose by the sort and vendor callbacks so that the
        // effect skips its own request.
        var isDataRichesEnd = remember { mutableStateOf(false) }

        // Accumulates pages in order until search, sort or vendor clears it.
        val marketingLinks = remember { mutableStateListOf<MarketingLinksModel.Data.Item>() }
        val showMessageCopyToClipboard = remember { mutableStateOf(false) }

        LaunchedEffect(searchQuery.value, dataPage.value) {
            // Once an empty page has arrived, further page increments fetch nothing until search
            // or a loaded non-empty page clears this flag.
            if (!isDataRichesEnd.value) {
                // A blank query fetches by page alone; otherwise the query is sent along with the
                // page.
                if (searchQuery.value.isEmpty()) {
                    component.marketingViewModel.marketingLinks(dataPage.value)
                } else {
                    component.marketingViewModel.marketingLinks(
                        dataPage.value, searchQuery.value
                    )
                }
            }
        }

        val marketingLinksState = component.marketingViewModel.marketingLinks.collectAsState()
        // Recomputed on every recomposition, so it is true only while the collected state is
        // Loading.
        isLoading.value = marketingLinksState.value == Loadable.Loading

        // Append the loaded page; an empty page means there is nothing more to load
        (marketingLinksState.value as? Loadable.Success)?.let {
            // Inserting at marketingLinks.size appends, so with 20 items held and a page of 20,
            // the new ones take indices 20 to 39. This block runs during composition, and
            // resetMarketingLinks follows in the same pass.
            marketingLinks.addAll(marketingLinks.size, it.data.data.items)
            isDataRichesEnd.value = it.data.data.items.isEmpty()
            component.marketingViewModel.resetMarketingLinks()
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors().grayFBFBFB),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            if (showMessageCopyToClipboard.value) {

                Text(
                    text = stringResource(SharedRes.strings.link_copied_successfully),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors().green1C9445,
                    textAlign = TextAlign.Center,
                    style = AppTypography().body12
                )

                // The scope outlives a single recomposition, so the message is hidden after 3000
                // ms.
                coroutineScope.launch {
                    delay(3000)
                    showMessageCopyToClipboard.value = false
                }

            }

            // Search clears the flag and list and resets the page, so the effect fetches page 1
            // for the new query. Sort and vendor set the flag before resetting the page, so only
            // their direct request with mode or vendorId is sent. For example, from page 3 the
            // page goes to 1, the effect reruns, sees the flag and skips. Load more bumps the
            // page, which restarts the effect.
            MarketingLinksElement(marketingViewModel = component.marketingViewModel,
                items = marketingLinks,
                loader = isLoading.value,
                onSearch = { search ->
                    dataPage.value = 1
                    isDataRichesEnd.value = false
                    marketingLinks.clear()
                    searchQuery.value = search
                },
                onSort = { sortsOptions ->
                    isDataRichesEnd.value = true
                    dataPage.value = 1
                    marketingLinks.clear()
                    component.marketingViewModel.marketingLinks(
                        dataPage.value, mode = sortsOptions
                    )
                },
                onVendor = { _, vendorId ->
                    isDataRichesEnd.value = true
                    dataPage.value = 1
                    marketingLinks.clear()
                    component.marketingViewModel.marketingLinks(
                        dataPage.value, vendorId = vendorId
                    )
                },
                onCopy = {
                    ClipboardManager.copyToClipboard(it)
                    showMessageCopyToClipboard.value = true
                },
                onLoadMore = {
                    // Ignored while a page is loading, so one page is requested at a time.
                    if (!isLoading.value) dataPage.value++
                })
        }
    }
