/*
 * Shows a user's orders in a modal bottom sheet and opens a second sheet with one order's details.
 * On first composition it asks the view model to load the orders. It then follows the view model's
 * state flow, showing a spinner while loading and the order list otherwise. Tapping an order
 * stores it in remembered state and opens the details sheet.
 */
package com.ixsanex.modern.features.profile.tabs.customer.orders.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.OrderViewModel
import com.ixsanex.modern.themes.AppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserOrdersBottomSheet(
    userId: Int,
    orderViewModel: OrderViewModel,
    onDialogDismiss: () -> Unit
) {
    // Plain local rather than remembered state: it is rebuilt from the collected response on every
    // recomposition, and stays empty unless the response is a success.
    var userOrders = listOf<CreateOrderModel>()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    var showOrderDetailsBottomSheet by remember { mutableStateOf(false) }
    // The empty model is never displayed, because the details sheet opens only after a tap
    // replaces it.
    var selectedOrderDetails by remember { mutableStateOf(CreateOrderModel()) }
    var isLoading by remember { mutableStateOf(false) }

    // The constant key makes the request run once when the sheet enters composition; a later
    // change of userId does not re-trigger it.
    LaunchedEffect(true) {
        orderViewModel.userOrders(userId)
    }

    val response = orderViewModel.userOrders.collectAsState()
    // Only the Loading state shows the spinner, so any other non-success state falls through to
    // the list with no orders.
    isLoading = (response.value is Loadable.Loading)

    if(response.value is Loadable.Success){
        userOrders = (response.value as Loadable.Success<List<CreateOrderModel>>).data
    }

    ModalBottomSheet(
        onDismissRequest = { onDialogDismiss() },
        modifier = Modifier.fillMaxHeight(),
        sheetState = sheetState,
        containerColor = AppColors().white,
        dragHandle = ComposableSingletonsUserOrdersBottomSheetKt.ordersDragHandle,
        content = {
            if(isLoading){
                Box(
                    modifier = Modifier.fillMaxWidth().padding(top = 40.dp),
                    contentAlignment = Alignment.Center,
                    content = {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = AppInfoManager.accentColor
                        )
                    }
                )
            } else{
                UserOrdersElement(
                    userOrders = userOrders,
                    onOrdersClicked = { orderDetails ->
                        selectedOrderDetails = orderDetails
                        showOrderDetailsBottomSheet = true
                    }
                )
            }
        }
    )

    // Composed after the orders sheet and alongside it, so dismissing the details only clears the
    // flag and the orders sheet stays open.
    if(showOrderDetailsBottomSheet){
        OrderDetailsBottomSheet(
            orderDetails = selectedOrderDetails,
            onDialogDismiss = {
                showOrderDetailsBottomSheet = false
            }
        )
    }
}
