package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.features.product.tabs.comments.ui.CircularProgress
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.networking.model.VendorsListModel
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.viewmodel.MarketingViewModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ListOfVendorsBottomSheet(
    marketingViewModel: MarketingViewModel,
    onDialogDismiss: () -> Unit,
    onVendorSelected: (name: String, id: String) -> Unit,
) {
    val sheetState = rememberModalBottomSheetState()
    val isRefreshing = remember { mutableStateOf(false) }
    val dataPage = remember { mutableStateOf(1) }
    val isDataRichesEnd = remember { mutableStateOf(false) }
    val dataList = remember { mutableStateListOf<VendorsListModel.CryptData.Item>() }

    // Load data when page number changes
    LaunchedEffect(key1 = dataPage.value) {
        // Runs on the first composition for page 1, then again each time the page number changes.
        if (isDataRichesEnd.value.not()) {
            marketingViewModel.vendorsList(page = dataPage.value)
        }
    }

    // Collect data from ViewModel
    val vendorsListState = marketingViewModel.vendorsList.collectAsState().value
    isRefreshing.value = vendorsListState == Loadable.Loading

    when (vendorsListState) {
        is Loadable.Success -> {
            dataList.addAll(dataList.size, vendorsListState.data.cryptData.items)
            // An empty page marks the end, after which later page bumps no longer request
            // anything.
            isDataRichesEnd.value = vendorsListState.data.cryptData.items.isEmpty()
            // Appending runs during composition, so each Success must be handled only once; the
            // view model is told to reset right after its items are taken.
            marketingViewModel.resetVendorList()
        }

        else -> Unit
    }

    // Show bottom sheet dialog
    ModalBottomSheet(
        onDismissRequest = { onDialogDismiss() },
        modifier = Modifier.fillMaxHeight(),
        sheetState = sheetState,
        containerColor = AppColors().white,
        dragHandle = {}
    ) {
        // Title item at the top of the bottom sheet
        Text(
            text = stringResource(SharedRes.strings.filter_by_vendors),
            modifier = Modifier.fillMaxWidth()
                .padding(top = 12.dp, bottom = 12.dp),
            color = AppColors().black201F20,
            textAlign = TextAlign.Center,
            style = AppTypography().title16.copy(fontWeight = FontWeight.Bold),
        )

        // Display vendors list
        VendorsElement(
            items = dataList,
            isLoading = isRefreshing.value,
            onlLoadMoreItem = {
                if (isRefreshing.value.not()) {
                    // Ignored while a request is in flight, so fast scrolling cannot skip pages.
                    dataPage.value += 1
                }
            }
        ) {
            onVendorSelected(it.name, it.id)
            // The sheet closes right after a pick, so only one vendor is chosen per opening.
            onDialogDismiss()
        }
    }
}

// Composable for displaying a list of vendors
@Composable
fun VendorsElement(
    items: List<VendorsListModel.CryptData.Item>,
    isLoading: Boolean,
    onlLoadMoreItem: () -> Unit,
    onVendorSelected: (VendorsListModel.CryptData.Item) -> Unit,
) {
    // Starts at 20, so an empty or short list never asks for more here; page 1 comes from the page
    // effect instead.
    val previousItemCount = remember { mutableStateOf(20) } // Minimum total item count before the next load request

    // LazyListState to observe the scrolling position
    val scrollState = rememberLazyListState()
    LaunchedEffect(scrollState) {
        snapshotFlow {
            val lastVisibleItem = scrollState.layoutInfo.visibleItemsInfo.lastOrNull()
            // An empty layout maps to index 0.
            lastVisibleItem?.index ?: 0
        }
            .collect { lastVisibleItemIndex ->
                val totalItemsCount = scrollState.layoutInfo.totalItemsCount
                // Loads when the last visible row is within two of the end and the count has
                // reached the stored threshold, which is then set one past the current count.
                // Example: 20 rows, last visible index 18 gives 20
                // - 18 = 2 and 20 >= 20, so it loads.
                if (totalItemsCount - lastVisibleItemIndex <= 2 && totalItemsCount >= previousItemCount.value) {
                    previousItemCount.value = totalItemsCount + 1
                    onlLoadMoreItem()
                }
            }
    }

    // LazyColumn to display the list of vendors
    LazyColumn(
        state = scrollState
    ) {
        // Populate the list with vendor items
        items(count = items.size) { itemIndex ->
            VendorsItem(items[itemIndex]) {
                onVendorSelected(it)
            }
        }

        // Show a loader at the end if the list is still loading
        if (isLoading) {
            item {
                // This extra row is counted in totalItemsCount while loading.
                CircularProgress()
            }
        }
    }
}

// Composable for displaying an individual vendor item
@Composable
fun VendorsItem(
    item: VendorsListModel.CryptData.Item,
    onVendorSelected: (VendorsListModel.CryptData.Item) -> Unit,
) {
    // Display the vendor's name
    Text(
        text = item.name,
        color = AppColors().title6E6E6E,
        style = AppTypography().body13.copy(fontWeight = FontWeight.Bold),
        modifier = Modifier
            .padding(12.dp)
            .clickable {
                onVendorSelected(item)
            }
    )
}
