/*
 * Shows the wallet balance, a charge-wallet button and a list of recent transactions. On first
 * composition it requests profile stats and transactions, then draws the balance and list from the
 * collected view-model states. The charging bottom sheet reports, through callbacks, that charging
 * began and which order was created. On each lifecycle resume after that, the order is fetched
 * again, and a successful result's status is passed to checkOrderStatus.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.arkivanov.essenty.lifecycle.Lifecycle
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.extentions.convertEnglishDigitToFarsi
import com.ixsanex.modern.features.profile.networking.model.StatsModel
import com.ixsanex.modern.features.profile.networking.model.TransactionsModel
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.purchase.ui.PurchaseHistoryElement
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.wallet.WalletComponentImpl
import com.ixsanex.modern.features.profile.tabs.customer.profile.ui.ChargingWalletBottomSheet
import com.ixsanex.modern.features.profile.tabs.customer.profile.ui.checkOrderStatus
import com.ixsanex.modern.resources.formatNumber
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

@Composable
fun WalletHistoryScreen(
    component: WalletComponentImpl,
) {

    val colors = AppColors(false)
    var openBottomSheetChargingWallet by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(false) }
    var isEmpty by remember { mutableStateOf(false) }
    // Not remembered, so it is rebuilt as an empty default on every recomposition and holds real
    // data only while the transactions status is Success.
    var transactionModel = TransactionsModel()

    // This reads the current profile value once per recomposition rather than collecting it, so
    // later changes to it do not trigger recomposition.
    val profileInfoModel = component.profileSharedViewModel.getProfileInfo().value.data
    var isChargingWalletClicked by remember {
        mutableStateOf(false)
    }

    // Stays -1 until the bottom sheet's third callback reports the created order id. It is
    // remembered, so the reported id survives recomposition.
    var createdOrderIdForChargingWallet by remember { mutableStateOf(-1) }
    var orderAlreadyRetrieved by remember {
        mutableStateOf(false)
    }

    // Like transactionModel, this resets on each recomposition, so the balance shows the default
    // model's value until the stats status is Success.
    var profileStatsModel: StatsModel = StatsModel()

    val lifecycle = component.lifecycle
    // Keyed on lifecycle, the callbacks are registered once and unsubscribed when the screen
    // leaves composition or the lifecycle instance changes.
    DisposableEffect(lifecycle) {
        val callbacks = object : Lifecycle.Callbacks {
            private val isOneTime = false

            override fun onResume() {
                if (isOneTime) {
                    lifecycle.unsubscribe(this)
                }
                // Look up the charging order again once the screen is resumed
                if (isChargingWalletClicked) {
                    // The delegated state variables are read through their State objects, so this
                    // sees the latest flag and id rather than their values when the effect
                    // started. If no order id has been reported yet, -1 is passed.
                    component.orderViewModel.retrieveOrder(
                        orderAlreadyRetrieved,
                        createdOrderIdForChargingWallet
                    )
                }
            }
        }
        lifecycle.subscribe(callbacks)
        onDispose { lifecycle.unsubscribe(callbacks) }
    }

    // The constant key means both requests run once when the screen enters composition, not again
    // on recomposition.
    LaunchedEffect(true) {
        component.profileTabViewModel.profileStats(profileInfoModel.id.toString())
        component.financeViewModel.userTransactions(6)
    }

    val profileStats = component.profileTabViewModel.profileStats.collectAsState()
    val profileStatsStatus = profileStats.value

    if (profileStatsStatus is Loadable.Success) profileStatsModel =
        profileStatsStatus.data

    val transactions = component.financeViewModel.transactionsStatus.collectAsState()
    val transactionsStatus = transactions.value

    // Recomputed on every recomposition from the current status, so it turns false as soon as the
    // status leaves Loading.
    isLoading = transactionsStatus == Loadable.Loading
    if (transactionsStatus is Loadable.Success) {
        transactionModel = transactionsStatus.data
        // isEmpty is only updated on Success, so for other statuses it keeps its last remembered
        // value.
        isEmpty = transactionModel.data.items.isEmpty()
    }


    val retrieveOrder = component.orderViewModel.retrieveOrder.collectAsState()
    val retrieveOrderState = retrieveOrder.value

    // While the retrieved order is Success, checkOrderStatus runs again on every recomposition,
    // each time with three no-op callbacks.
    if (retrieveOrderState is Loadable.Success) {
        val status = retrieveOrderState.data.status
        checkOrderStatus(
            status.orEmpty(),
            {},
            {},
            {})
    }
    // Set on every composition, including the first, so any resume-triggered retrieveOrder call
    // receives true.
    orderAlreadyRetrieved = true
    // The sheet's callbacks, in order, close it, mark that charging was started (which arms the
    // onResume lookup), and store the created order id.
    if (openBottomSheetChargingWallet) {
        ChargingWalletBottomSheet(
            profileInfoModel,
            component.billingViewModel,
            component.orderViewModel,
            { openBottomSheetChargingWallet = false },
            {
                isChargingWalletClicked = true
            },
            {
                createdOrderIdForChargingWallet = it
            }
        )
    }


    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(start = 18.dp, end = 8.dp),
                text = stringResource(SharedRes.strings.wallet_holding).orEmpty()
                ,
                color = colors.moreButtonsD3D3D3,
                style = AppTypography().body12,
            )
            // Example: a balance formatted as "1,200" has its digits converted to Farsi digits,
            // then gets a space and the toman label appended.
            Text(
                modifier = Modifier.padding(start = 12.dp, end = 8.dp),
                text = profileStatsModel.data.balance.formatNumber()
                    .convertEnglishDigitToFarsi().plus(" ") + stringResource(SharedRes.strings.toman),
                color = colors.moreButtonsD3D3D3,
                style = AppTypography().body12,
            )
            // The button only opens the bottom sheet. Charging itself happens inside
            // ChargingWalletBottomSheet.
            Button(
                modifier = Modifier.padding(start = 15.dp, end = 15.dp),
                onClick = {
                    openBottomSheetChargingWallet = true
                },
                colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.getAccentColor()),
                contentPadding = PaddingValues(0.dp),
                content = {
                    Text(
                        text = stringResource(SharedRes.strings.charge_wallet).orEmpty()
                        ,
                        color = AppColors(false).white,
                        textAlign = TextAlign.Center,
                        style = AppTypography().body12,
                    )
                }
            )
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                .background(AppColors(false).white),
            contentAlignment = Alignment.TopStart,
        )
        {
            // Loading takes precedence over empty, and the list is drawn only when neither
            // applies.
            if (isLoading) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(top = 20.dp).align(Alignment.Center),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = AppInfoManager.getAccentColor()
                    )
                }
            } else if (isEmpty) {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(SharedRes.strings.transactions_is_empty).orEmpty()
                    , color = colors.moreButtonsD3D3D3,
                    textAlign = TextAlign.Center,
                    style = AppTypography().body14,
                )
            } else {
                PurchaseHistoryElement(transactionModel)
            }
        }
    }

}
