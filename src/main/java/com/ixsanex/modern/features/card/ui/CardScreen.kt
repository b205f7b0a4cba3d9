/*
 * Shows the shopping cart and drives checkout from it: cart items are loaded once into a snapshot
 * list, the Next button requests billing info, and the Success result decides between the billing
 * bottom sheet and the finalize screen. Creating an order stores its id and arms a flag that a
 * lifecycle callback reads on resume to ask the order view model for the order. The retrieved
 * order's status is mapped onto the ORDER_ constants below. Each Success result from
 * billingViewModel or orderViewModel is reset once handled, so its side effects are not repeated
 * on later recompositions.
 */
package com.ixsanex.modern.features.card.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.card.CardComponentImpl
import com.ixsanex.modern.features.profile.db.mapper.UserShoppingCardModel
import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel
import com.ixsanex.modern.features.profile.networking.model.CustomerModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.ui.checkOrderStatus
import com.ixsanex.modern.features.profile.ui.registerBilling.RegisterBillingBottomSheet
import com.ixsanex.modern.themes.AppColors
import dev.icerock.moko.resources.compose.stringResource

/**
 * Values for orderStatus: -1 means no retrieved order has been applied yet, and the other three
 * are set only by the checkOrderStatus callbacks.
 */
const val ORDER_UNCHECKED = -1
const val ORDER_COMPLETED = 1
const val ORDER_IN_PROGRESS = 2
const val ORDER_FAILED = 3

@Composable
fun CardScreen(component: CardComponentImpl) {

    val shoppingCardViewModel = component.shoppingCardViewModel
    val profileViewModel = component.profileViewModel
    val billingViewModel = component.billingViewModel
    val orderViewModel = component.orderViewModel
    // The outer state is never reassigned; the snapshot list is changed in place with addAll,
    // removeAll and clear, and those changes are what recompose the cart views.
    val cardData = remember { mutableStateOf(mutableStateListOf<UserShoppingCardModel>()) }

    // The constant key runs this once each time the screen enters composition, so addAll does not
    // append the cart a second time on recomposition.
    LaunchedEffect(true) {
        cardData.value.addAll(shoppingCardViewModel.getShoppingCard())
    }

    // Read again on every recomposition; its userId goes to the billing request and to the bottom
    // sheet.
    val profileModel = profileViewModel.getUserData()

    val isUserBillingDataFetching = remember {
        mutableStateOf(false)
    }

    val isOrderRetrieving = remember {
        mutableStateOf(false)
    }

    val orderStatus = remember {
        mutableStateOf(ORDER_UNCHECKED)
    }

    val retrievedOrderId = remember {
        mutableStateOf("")
    }

    val isNeedToOpenBillingScreen = remember {
        mutableStateOf(false)
    }

    val isNeedToCloseFinalizeScreen = remember {
        mutableStateOf(false)
    }

    val isNeedToNavigateToCheckoutWebLink = remember {
        mutableStateOf(false)
    }

    val isNeedToCheckOrderStatus = remember {
        mutableStateOf(false)
    }

    val createdOrderIdForShoppingCard = remember {
        // Stays 0 until onOrderIdCreated stores the id of the new order.
        mutableStateOf(0)
    }

    val customerBillingInfo = remember {
        mutableStateOf(CreateOrderModel.Billing())
    }

    val customerShippingInfo = remember {
        mutableStateOf(CreateOrderModel.Shipping())
    }

    val lifecycle = component.lifecycle
    // The callback holds these same MutableState objects, so the checkout flag and order id set in
    // onOrderIdCreated are visible to it on resume. It is subscribed once: subscribing replays the
    // current (resumed) state, so a subscription per recomposition read the order before the user
    // came back from the payment page, and never again.
    DisposableEffect(lifecycle) {
        // isNeedToCheckOrderStatus is handed in as orderAlreadyRetrieved, and isOneTime keeps its
        // default of false, so the callback stays subscribed until onDispose.
        val callback = CardScreenDoOnResumeCallback(
            isNeedToNavigateToCheckoutWebLink = isNeedToNavigateToCheckoutWebLink,
            component = component,
            orderAlreadyRetrieved = isNeedToCheckOrderStatus,
            createdOrderIdForShoppingCard = createdOrderIdForShoppingCard,
            lifecycle = lifecycle
        )
        lifecycle.subscribe(callback)
        onDispose { lifecycle.unsubscribe(callback) }
    }

    val billingInfo = billingViewModel.billingInfo.collectAsState().value
    // This is recomputed from the collected flow on each composition and drives the loading state
    // of CardInfo.
    isUserBillingDataFetching.value = billingInfo == Loadable.Loading
    var userName = ""
    if (billingInfo is Loadable.Success) {
        val customerModel = billingInfo.data as CustomerModel
        userName = customerModel.username.orEmpty()
        customerBillingInfo.value =
            customerModel.billing ?: CreateOrderModel.Billing()
        customerShippingInfo.value =
            customerModel.shipping ?: CreateOrderModel.Shipping()

        //Manage Navigation From Billing Screen Depend On Billing Data
        if (customerModel.billing?.address1.isNullOrEmpty() ||
            customerModel.billing?.email.isNullOrEmpty() ||
            customerModel.billing?.city.isNullOrEmpty()
        ) {
            isNeedToOpenBillingScreen.value = true
        } else {
            //Billing Info Exist
            isNeedToCloseFinalizeScreen.value = true
        }
        // Without this reset the Success value would stay in the flow and set these flags again on
        // every recomposition, reopening the sheet after it is dismissed.
        billingViewModel.resetBillingInfo()
    }


    val retrievedOrderDetails = orderViewModel.retrieveOrder.collectAsState().value
    // Same pattern as billing: set the loading flag, apply a Success result once, then reset it.
    isOrderRetrieving.value = retrievedOrderDetails == Loadable.Loading
    if (retrievedOrderDetails is Loadable.Success) {
        val orderDetails = retrievedOrderDetails.data as CreateOrderModel
        retrievedOrderId.value = orderDetails.id.toString()
        val status = orderDetails.status ?: ""
        checkOrderStatus(
            orderStatus = status,
            isComplete = { orderStatus.value = ORDER_COMPLETED },
            isFailed = {
                orderStatus.value = ORDER_FAILED
            },
            isPending = {
                orderStatus.value = ORDER_IN_PROGRESS
            })
        // Clears the result so that one retrieval sets orderStatus only once.
        orderViewModel.resetRetrievedOrder()
    }

    if (isNeedToOpenBillingScreen.value) {
        //Bottom Sheet For Billing Screen
        RegisterBillingBottomSheet(
            userName = userName,
            isDownloadable = cardData.value.all { it.downloadable },
            billingViewModel = billingViewModel,
            userId = profileModel.userId,
            billing = customerBillingInfo.value,
            onDialogDismiss = {
                isNeedToOpenBillingScreen.value = false
            },
            onSavingClicked = { billing, shipping ->
                customerBillingInfo.value = billing
                customerShippingInfo.value = shipping
                isNeedToCloseFinalizeScreen.value = true
            })
    }

    // While this flag is set, FinalizePurchase replaces the cart column, and onBackPressed clears
    // it to bring the cart back.
    if (isNeedToCloseFinalizeScreen.value) {
        //Finalize Purchase Screen
        FinalizePurchase(
            orderStatus = orderStatus.value,
            orderKey = retrievedOrderId.value,
            isLoadingForRetrieveOrder = isOrderRetrieving.value,
            orderViewModel = orderViewModel,
            shoppingCard = cardData.value,
            billing = customerBillingInfo.value,
            shipping = customerShippingInfo.value,
            totalAmountOfPayment = cardData.value.amountOfPaymentWithoutDiscount(),
            totalPaying = cardData.value.amountOfPayment(),
            onBackPressed = {
                isNeedToCloseFinalizeScreen.value = false
            },
            onOrderIdCreated = {
                createdOrderIdForShoppingCard.value = it
                isNeedToNavigateToCheckoutWebLink.value = true
            })
    } else {
        Column(
            modifier = Modifier.fillMaxHeight().verticalScroll(rememberScrollState())
                .background(AppColors(false).whiteF6FEFF),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            CardToolbar(title = stringResource(SharedRes.strings.shopping_card)) {
                component.onPopToBack()
            }
            CardElement(
                modifier = Modifier.weight(1f),
                shoppingCard = cardData.value,
                onProductClicked = { },
                onRemoveFromCardClicked = {
                    shoppingCardViewModel.removeItemFromShoppingCard(it)
                    cardData.value.removeAll { item ->
                        item.id == it
                    }
                },
                onItemQuantityChanges = { itemId, quantity ->
                    shoppingCardViewModel.cardItemQuantityChanges(quantity, itemId)
                    cardData.value.clear()
                    cardData.value.addAll(shoppingCardViewModel.getShoppingCard())
                })
            CardInfo(
                isLoading = isUserBillingDataFetching.value,
                shoppingCard = cardData.value,
                onNextButtonClicked = {
                    billingViewModel.billingInfo(profileModel.userId)
                })
        }
    }
}
