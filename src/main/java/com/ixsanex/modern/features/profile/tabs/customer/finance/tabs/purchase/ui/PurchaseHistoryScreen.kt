/*
 * Shows a customer's purchase transactions. On first composition it asks the component's finance
 * view model to load them, then observes that view model's transactionsStatus flow. Each status
 * change recomposes the screen, which derives loading and empty flags and picks one of three
 * views: a spinner, an empty-list message, or PurchaseHistoryElement with the loaded transactions.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.purchase.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.networking.model.TransactionsModel
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.purchase.PurchaseComponent
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

@Composable
fun PurchaseHistoryScreen(component: PurchaseComponent) {

    var isLoading = remember { mutableStateOf(false) }
    var isEmpty = remember { mutableStateOf(false) }
    // The constant key means this request runs once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(true) {
        component.financeViewModel.userTransactions(8)
    }
    // collectAsState subscribes to the flow, so each new status triggers recomposition and the
    // steps below run again.
    var status = component.financeViewModel.transactionsStatus.collectAsState().value
    isLoading.value = status == Loadable.Loading
    // Outside Success, transactions stays this default and isEmpty keeps whatever value it last
    // held.
    var transactions = TransactionsModel()
    status.let {
        when (it) {
            is Loadable.Success<*> -> {
                // The Success payload is star-projected, so the cast is required; a payload of
                // another type would throw ClassCastException.
                transactions = (it.data as TransactionsModel)
                isEmpty.value = transactions.data.items.isEmpty()
            }

            else -> {}
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 16.dp, start = 16.dp, end = 16.dp)
            .background(AppColors().white),
        contentAlignment = Alignment.TopStart
    ) {
        // Loading is checked first, so a spinner shows even if an earlier load found no items;
        // otherwise the trailing else renders the list.
        if (isLoading.value) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp)
                    .align(Alignment.Center),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = AppInfoManager.accentColor
                )
            }

        } else if (isEmpty.value) {

            Text(
                text = stringResource(SharedRes.strings.transactions_is_empty),
                style = AppTypography().body14,
                color = AppColors().moreButtonsD3D3D3,
                modifier = Modifier.align(Alignment.Center),
                textAlign = TextAlign.Center,
            )
        } else


        PurchaseHistoryElement(transactions)
    }

}
