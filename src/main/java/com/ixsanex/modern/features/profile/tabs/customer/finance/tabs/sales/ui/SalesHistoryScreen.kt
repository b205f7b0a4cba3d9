/*
 * Renders the sales history tab. On first composition it asks the finance view model for
 * transactions. It then collects the model's status flow and shows a spinner, an empty-list
 * message or the transaction list. The loading and empty flags are updated from the collected
 * status on every composition.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.sales.ui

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
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.purchase.ui.PurchaseHistoryElement
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.sales.SalesComponent
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

@Composable
fun SalesHistoryScreen(
    component: SalesComponent
) {


    // Plain local that is reset to an empty model on each recomposition; it holds data only while
    // the status is Success.
    var transactions = TransactionsModel()
    val isLoading = remember { mutableStateOf<Boolean>(false) }
    val isEmpty = remember { mutableStateOf<Boolean>(false) }

    // The constant key makes this run once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(true) {
        component.financeViewModel.userTransactions(1)
    }


    // Loading raises the spinner flag and Success stores the data. Any other status, including
    // null, only clears the spinner and leaves the empty flag at its last value.
    when (val result =
        component.financeViewModel.transactionsStatus.collectAsState().value as Loadable?) {
        is Loadable.Loading -> isLoading.value = true
        is Loadable.Success -> {
            isLoading.value = false
            transactions = result.data
            // For example, a Success whose items list has zero entries sets the flag, so the
            // message shows instead of the list.
            isEmpty.value = if (transactions.data.items.isEmpty()) true else false
        }

        else -> {
            isLoading.value = false
        }
    }


    Box(
        modifier = Modifier.fillMaxSize().padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 0.dp)
            .background(AppColors().white),
        contentAlignment = Alignment.TopStart
    ) {
        // Branch order sets priority: the spinner comes before the empty message, and the message
        // before the list.
        if (isLoading.value) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(0.dp, 20.dp, 0.dp, 0.dp).align(Alignment.Center),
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
                modifier = Modifier.align(Alignment.Center),
                color = AppColors().moreButtonsD3D3D3,
                textAlign = TextAlign.Center,
                style = AppTypography().body14
            )
        } else {
            // Reuses the purchase tab's list element to draw these transactions.
            PurchaseHistoryElement(transactions)
        }
    }
}
