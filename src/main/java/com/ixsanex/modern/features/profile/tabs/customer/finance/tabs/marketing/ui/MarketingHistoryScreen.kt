/*
 * Renders the marketing transaction history from the component's FinanceViewModel. On first
 * composition it asks the view model to load transactions. It then observes transactionsStatus and
 * turns each status into two remembered flags, progress and empty, plus the current list. The
 * flags choose between a spinner, an empty-list message, or the shared purchase-history list
 * element.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.marketing.ui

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.networking.model.TransactionsModel
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.marketing.MarketingHistoryComponent
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.purchase.ui.PurchaseHistoryElement
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

@Composable
fun MarketingHistoryScreen(component: MarketingHistoryComponent) {


    // Not remembered, so each recomposition resets this to a default model; it only holds real
    // data when the current status is Success.
    var transactionsList = TransactionsModel()
    val isProgress = remember { mutableStateOf(false) }
    val showEmptyText = remember { mutableStateOf(false) }

    // The constant key makes the effect start once when the screen enters composition and not
    // again on recomposition.
    LaunchedEffect(true) {
        component.financeViewModel.userTransactions(2)
    }

    // Collecting the status recomposes the screen on every change, which re-derives both flags and
    // the list below.
    component.financeViewModel.transactionsStatus.collectAsState().value.let { status ->

        isProgress.value = status == Loadable.Loading

        if (status is Loadable.Success) {
            // Unchecked cast; a Success carrying any other payload type throws ClassCastException
            // here.
            transactionsList = status.data as TransactionsModel
            // Updated only on Success, so it keeps its last value while a later status is not
            // Success.
            showEmptyText.value = transactionsList.data.items.isEmpty()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .background(AppColors().white),
        contentAlignment = Alignment.TopStart
    ) {

        // Progress is checked first, so the spinner wins even if an earlier Success left the empty
        // flag set.
        if (isProgress.value) {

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
        } else if (showEmptyText.value) {
            Text(
                text = stringResource(SharedRes.strings.transactions_is_empty),
                modifier = Modifier
                    .align(alignment = Alignment.Center),
                color = AppColors().moreButtonsD3D3D3,
                textAlign = TextAlign.Center,
                style = AppTypography().body14
            )
        } else {
            // Reached whenever not loading and not empty, including statuses other than Success,
            // where the list is the default model.
            PurchaseHistoryElement(transactionsList)
        }
    }
}
