/*
 * Shows a customer's profile tab: wallet balance, purchase statistics and active plans, with
 * buttons that open a wallet-charging sheet and a plans sheet. On first composition it asks the
 * tab view model for profile stats and plan status, then renders from the flows those view models
 * expose. Local Compose state links the two bottom sheets to the screen, and a lifecycle
 * subscription re-queries a wallet order on resume once charging has been started.
 * checkOrderStatus turns an order's status string into one of three callbacks.
 */
package com.ixsanex.modern.features.profile.tabs.customer.profile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.arkivanov.essenty.lifecycle.Lifecycle
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.extentions.convertEnglishDigitToFarsi
import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel
import com.ixsanex.modern.features.profile.networking.model.StatsModel
import com.ixsanex.modern.features.profile.tabs.customer.plans.ui.PlansBottomSheet
import com.ixsanex.modern.features.profile.tabs.customer.profile.ProfileTabComponentImpl
import com.ixsanex.modern.resources.formatNumber
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

/**
 * Reads everything through the component's view models. The caller provides
 * onNavigateToSeeAllProducts, which runs only after a plan is chosen in the plans sheet.
 */
@Composable
fun ProfileTabScreen(
    component: ProfileTabComponentImpl,
    onNavigateToSeeAllProducts: () -> Unit
) {
    var isLoading by remember { mutableStateOf(false) }
    var showPlans by remember { mutableStateOf(false) }
    var isChargingWalletClicked by remember { mutableStateOf(false) }
    // Stays -1 until ChargingWalletBottomSheet reports a created order id through
    // onOrderIdCreated. The onResume callback sends whatever value is current to retrieveOrder.
    var createdOrderIdForChargingWallet by remember { mutableStateOf(-1) }
    var activePlans by remember { mutableStateOf(listOf<String>()) }
    var openBottomSheetChargingWallet by remember { mutableStateOf(false) }
    // Default-constructed StatsModel, built again on every recomposition, that feeds the layout
    // whenever the stats flow is not Success.
    val model = StatsModel()
    // The key is the constant true, so both requests run once when the screen enters composition
    // and not on recomposition. The stats request uses the id of the profile currently held by the
    // shared view model, turned into a string.
    LaunchedEffect(true) {
        component.profileTabViewModel.profileStats(component.profileSharedViewModel.getProfileInfo().value.data.id.toString())
        component.profileTabViewModel.plansStatus()
    }

    // Re-check the wallet charging order when the screen comes back from payment
    DisposableEffect(component) {
        // Only onResume is overridden. Because isChargingWalletClicked and
        // createdOrderIdForChargingWallet are delegated state, the callback reads their current
        // values at resume time, not the values from when the effect started.
        val callbacks = object : Lifecycle.Callbacks {
            override fun onResume() {
                if (isChargingWalletClicked == true) {
                    component.orderViewModel.retrieveOrder(
                        true,
                        createdOrderIdForChargingWallet
                    )
                }
            }
        }
        // Each subscribe is paired with the unsubscribe in onDispose. If component changes, the
        // effect restarts and moves the callbacks to the new lifecycle.
        component.lifecycle.subscribe(callbacks)
        onDispose { component.lifecycle.unsubscribe(callbacks) }
    }

    // The flow starts as null, which falls into the else branch, so the first frame shows the
    // default model without a spinner. Whichever branch matches, this when yields the StatsModel
    // that the let block below receives as data.
    when (val stats =
        component.profileTabViewModel.profileStats.collectAsState(null).value) {
        is Loadable.Loading -> {
            isLoading = true
            model
        }

        is Loadable.Error -> {
            isLoading = false
            model
        }

        is Loadable.Success -> {
            isLoading = false
            // On every composition that sees Success, the loaded stats are copied into the shared
            // view model before being used here. The cast throws if the payload is not a
            // StatsModel.
            component.profileSharedViewModel.setProfileStats(stats.data as StatsModel)
            stats.data as StatsModel
        }

        else -> {
            isLoading = false
            model
        }
    }.let { data ->
        when (val plansStatus =
            component.profileTabViewModel.plansStatus.collectAsState(null).value) {
            is Loadable.Loading -> {
                isLoading = true
            }

            is Loadable.Error -> {
                isLoading = false
            }

            is Loadable.Success -> {
                isLoading = false
                // The active plan names recomputed here are what planType later joins for display.
                activePlans = component.profileTabViewModel.getActivePlans(plansStatus.data.data)
            }

            else -> {
                isLoading = false
            }
        }
        //check order status
        when (val order = component.orderViewModel.retrieveOrder.collectAsState(null).value) {
            is Loadable.Loading -> {

            }

            is Loadable.Error -> {

            }

            is Loadable.Success -> {
                // A null status becomes the empty string, which matches no case in
                // checkOrderStatus, so no callback runs.
                checkOrderStatus(
                    orderStatus = (order.data as CreateOrderModel).status ?: "",
                    isComplete = {

                    },
                    isPending = {

                    },
                    isFailed = {

                    }
                )
            }

            else -> {

            }
        }

        // The sheet's three callbacks write back into this screen's state. Dismissing hides it,
        // the charging click arms the onResume re-check, and the created order id is stored for
        // that re-check.
        if (openBottomSheetChargingWallet) {
            ChargingWalletBottomSheet(
                profileInfo = component.profileSharedViewModel.getProfileInfo().value.data,
                billingViewModel = component.billingViewModel,
                orderViewModel = component.orderViewModel,
                onDialogDismiss = {
                    openBottomSheetChargingWallet = false
                },
                onChargingClicked = {
                    isChargingWalletClicked = true
                },
                onOrderIdCreated = {
                    createdOrderIdForChargingWallet = it
                }
            )
        }
        if (showPlans)
            // The chosen plan is written to premiumPlansSharedViewModel before
            // onNavigateToSeeAllProducts is called, so it is already set when navigation starts.
            PlansBottomSheet(
                profileTabsViewModel = component.profileTabViewModel,
                premiumPlansViewModel = component.premiumPlansViewModel,
                onDialogDismiss = {
                    showPlans = false
                },
                onShowDetailsClicked = {
                component.premiumPlansSharedViewModel.selectedPlan = it
                onNavigateToSeeAllProducts()
            })

        // The whole tab scrolls vertically and its children are centred horizontally.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spinner shows above the balance only while isLoading is true.
            if (isLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = AppInfoManager.accentColor
                    )
                }
            }
            Row(
                modifier = Modifier.padding(top = 20.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(SharedRes.strings.wallet_holding),
                    modifier = Modifier.padding(end = 12.dp),
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body14
                )

                // The balance is grouped by formatNumber, its digits are then converted to Farsi
                // digits, and the toman label is appended after a space.
                Text(
                    text = convertEnglishDigitToFarsi(formatNumber(data.data.balance)) + " " + stringResource(
                        SharedRes.strings.toman
                    ),
                    color = AppColors().moreButtonsD3D3D3,
                    style = AppTypography().body14
                )
            }
            // Opening the wallet sheet only sets the flag; the sheet itself is composed in the
            // block above on the next recomposition.
            Button(
                onClick = {
                    openBottomSheetChargingWallet = true
                },
                modifier = Modifier
                    .padding(start = 15.dp, end = 15.dp)
                    .border(
                        border = BorderStroke(
                            width = 1.dp,
                            color = AppColors().grayF0F0F0
                        )
                    )
                    .clip(RoundedCornerShape(8.dp)),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors().white),
                contentPadding = PaddingValues(0.dp)
            ) {
                // The label content is rendered inside the button's RowScope, passed as this.
                ComposableSingletonsProfileTabScreenKt.increaseHoldingButtonLabel(this)
            }
            // The card holds two 50dp rows: a header on the accent colour and the values beneath
            // it on white.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .padding(start = 18.dp, top = 18.dp, end = 18.dp)
                    .shadow(
                        elevation = 5.dp,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppColors().white),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp)
                            .background(AppInfoManager.accentColor)
                            .padding(start = 16.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Text(
                            text = stringResource(SharedRes.strings.buying_count),
                            color = AppColors().white,
                            style = AppTypography().body14
                        )
                        Divider(
                            modifier = Modifier
                                .height(24.dp)
                                .width(1.dp),
                            thickness = 1.dp,
                            color = AppColors().white
                        )
                        Text(
                            text = stringResource(SharedRes.strings.total_buying_amount),
                            color = AppColors().white,
                            style = AppTypography().body14
                        )
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp)
                            .background(AppColors().white)
                            .padding(start = 16.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // The product count is shown exactly as it arrives, without the number
                        // formatting and digit conversion used for the amounts.
                        Text(
                            text = data.data.productsCnt,
                            color = AppColors().whiteABABAB,
                            style = AppTypography().body14
                        )
                        Divider(
                            modifier = Modifier
                                .height(24.dp)
                                .width(1.dp),
                            thickness = 1.dp,
                            color = AppInfoManager.accentColor
                        )
                        // This goes through the same formatNumber then convertEnglishDigitToFarsi
                        // pipeline as the balance, but adds no currency suffix.
                        Text(
                            text = convertEnglishDigitToFarsi(formatNumber(data.data.lastWithdrawal)),
                            color = AppColors().whiteABABAB,
                            style = AppTypography().body14
                        )
                    }
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With no active plans the no_plan string is shown. Otherwise the names are
                // joined, so ["Gold", "Silver"] displays as "Gold, Silver".
                val planType =
                    if (activePlans.isEmpty()) stringResource(SharedRes.strings.no_plan) else activePlans.joinToString(
                        ", "
                    )

                Text(
                    text = stringResource(SharedRes.strings.plan_type),
                    color = AppColors().black201F20,
                    style = AppTypography().title16.copy(fontWeight = FontWeight.Bold)
                )
                Text(
                    text = planType,
                    color = AppColors().title6E6E6E,
                    style = AppTypography().title16.copy(fontWeight = FontWeight.Bold)
                )

                // Clicking only sets showPlans. PlansBottomSheet is composed from that flag above.
                Button(
                    shape = RoundedCornerShape(8.dp),
                    onClick = {
                       showPlans = true
                    },
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(start = 12.dp, end = 12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    ComposableSingletonsProfileTabScreenKt.upgradeButtonLabel(this)
                }
            }
        }

    }

}

/**
 * Plain, non-composable function that maps an order status to exactly one callback. pending and
 * processing map to isPending, completed to isComplete, and cancelled, failed and trash to
 * isFailed. Matching is exact and case-sensitive, so "Completed", an empty string or any unknown
 * status invokes nothing.
 */
fun checkOrderStatus(
    orderStatus: String,
    isComplete: () -> Unit,
    isPending: () -> Unit,
    isFailed: () -> Unit,
) {

    when (orderStatus) {
        "pending" -> {
            isPending.invoke()
        }

        "processing" -> {
            isPending.invoke()
        }

        "completed" -> {
            isComplete.invoke()
        }

        "cancelled" -> {
            isFailed.invoke()
        }

        "failed" -> {
            isFailed.invoke()
        }

        "trash" -> {
            isFailed.invoke()
        }
    }
}
