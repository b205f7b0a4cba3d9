/*
 * Renders a profile menu of three items, and tapping an item opens the bottom sheet that matches
 * it. Each item's click sets its own remembered boolean flag. While a flag is true, its sheet is
 * composed after the menu column, and that sheet's dismiss callback sets the flag back to false.
 * The three flags do not depend on each other. The orders and downloads sheets take the user id
 * from the shared profile view model, while the bookmarks sheet works from the profile tab view
 * model.
 */
package com.ixsanex.modern.features.profile.tabs.customer.orders.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.features.profile.tabs.customer.orders.OrdersComponent

import dev.icerock.moko.resources.compose.stringResource

/**
 * Only UI flags are kept here. Data comes from view models reached through component, and
 * navigation is handed to the caller through onNavigateToProductDetails.
 */
@Composable
fun OrderScreen(
    component: OrdersComponent,
    onNavigateToProductDetails: () -> Unit
) {
    // Track bottom sheet state using remember to maintain across recompositions
    val showBottomSheetOrders = remember { mutableStateOf(false) }
    val showBottomSheetDownloads = remember { mutableStateOf(false) }
    val showBottomSheetBookmarks = remember { mutableStateOf(false) }

    // Main container for order menu items
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 28.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // First row with Orders and Downloads
        Row(
            modifier = Modifier
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Orders and Downloads sit side by side in this row, while Bookmarks is placed on its
            // own below it.
            OrdersMainItem(
                ordersMainItemElementName = stringResource(resource = SharedRes.strings.my_orders),
                onItemClicked = { showBottomSheetOrders.value = true }
            )
            OrdersMainItem(
                ordersMainItemElementName = stringResource(resource = SharedRes.strings.my_downloads),
                onItemClicked = { showBottomSheetDownloads.value = true }
            )
        }

        // Bookmarks item below the row
        OrdersMainItem(
            ordersMainItemElementName = stringResource(resource = SharedRes.strings.my_bookmarks),
            onItemClicked = { showBottomSheetBookmarks.value = true }
        )
    }

    // Render bottom sheets based on state
    if (showBottomSheetOrders.value) {
        // The id is read through getProfileInfo().value.data each time this branch recomposes, so
        // the sheet gets the profile data that is current at that moment.
        UserOrdersBottomSheet(
            userId = component.profileSharedViewModel.getProfileInfo().value.data.id,
            orderViewModel = component.orderViewModel,
            onDialogDismiss = { showBottomSheetOrders.value = false }
        )
    }

    // Dismissing this sheet resets only the downloads flag and leaves the other two flags
    // unchanged.
    if (showBottomSheetDownloads.value) {
        UserDownloadsBottomSheet(
            userId = component.profileSharedViewModel.getProfileInfo().value.data.id,
            orderViewModel = component.orderViewModel,
            onDialogDismiss = { showBottomSheetDownloads.value = false }
        )
    }

    if (showBottomSheetBookmarks.value) {
        // A bookmark tap stores the product id in productViewModel first and only then calls the
        // navigation callback, so the id is already set when navigation begins.
        UserBookmarkBottomSheet(
            profileTabViewModel = component.profileTabViewModel,
            onDialogDismiss = { showBottomSheetBookmarks.value = false },
            onBookmarkClicked = { productId ->
                component.productViewModel.setSelectedProductId(productId)
                onNavigateToProductDetails()
            }
        )
    }
}
