/*
 * Renders the deficit tab's transaction history from the FinanceViewModel's transactionsStatus
 * flow. On first composition it requests transactions once. On each recomposition it reads the
 * latest status and derives a loading flag, the data and an empty flag from it. A padded white box
 * then shows a spinner while loading, or a centered empty-state text when a successful load has no
 * items; otherwise it passes the data to PurchaseHistoryElement.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.deficit.ui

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.networking.model.TransactionsModel
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.deficit.DeficitComponent
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.purchase.ui.PurchaseHistoryElement
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

@Composable
fun DeficitHistoryScreen(component: DeficitComponent) {
    var isLoading by remember { mutableStateOf(false) }
    // This is not remembered: it restarts as an empty TransactionsModel on every recomposition and
    // only holds real data after the Success branch below assigns it.
    var transactionsData = TransactionsModel()
    var isEmptyData by remember { mutableStateOf(false) }

    // A constant key runs the request once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        component.financeViewModel.userTransactions(5)
    }
    val transactionsStatus =
        component.financeViewModel.transactionsStatus.collectAsState().value

    // This is recomputed on each pass, so it tracks the flow directly, while isEmptyData keeps its
    // last value whenever the status is not Success.
    isLoading = transactionsStatus == Loadable.Loading

    if (transactionsStatus is Loadable.Success) {
        transactionsData = transactionsStatus.data
        isEmptyData = transactionsData.data.items.isEmpty()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp, 16.dp, 16.dp, 0.dp)
            .background(AppColors().white),
        contentAlignment = Alignment.TopStart
    ) {

        // Branch order matters because loading wins over a stale empty flag, and any status that
        // is neither Loading nor an empty Success reaches the else branch.
        when {
            isLoading -> {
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
            }

            isEmptyData -> {
                Text(
                    text = stringResource(SharedRes.strings.transactions_is_empty),
                    modifier = Modifier.align(Alignment.Center),
                    color = AppColors().moreButtonsD3D3D3,
                    textAlign = TextAlign.Center,
                    style = AppTypography().body14,
                )
            }

            else -> {
                PurchaseHistoryElement(transactionsData)
            }
        }
    }

}
