/*
 * Shows the course sales history. It requests the transactions once, then watches the view model's
 * status flow and turns each status into a loading flag, an emptiness flag and a transactions
 * model. The outer Box checks loading first, then emptiness, and otherwise hands the model to
 * PurchaseHistoryElement.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.courses.ui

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
import androidx.compose.runtime.getValue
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
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.courses.CoursesComponent
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.purchase.ui.PurchaseHistoryElement
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

@Composable
fun CourseSalesHistoryScreen(
    component: CoursesComponent
) {

    // Both flags are remembered, so a value set in one recomposition stays until a later status
    // overwrites it.
    var isLoading = remember { mutableStateOf(false) }
    var isEmptyTransaction = remember { mutableStateOf(false) }
    // This is not remembered: each recomposition starts with a new default model, which is
    // replaced only while the status is Success.
    var transaction: TransactionsModel = TransactionsModel()

    // The constant key runs this request once, when the screen enters composition, and not again
    // on recomposition; 9 is passed to userTransactions as it stands.
    LaunchedEffect(true){
        component.financeViewModel.userTransactions(9)
    }

    // collectAsState recomposes the screen whenever the status flow emits a new value.
    val userTransactions by component.financeViewModel.transactionsStatus.collectAsState()
    isLoading.value = userTransactions == Loadable.Loading
    if (userTransactions is Loadable.Success) {
        // The explicit cast is needed because Kotlin cannot smart-cast a property read through a
        // delegate.
        transaction = (userTransactions as Loadable.Success<TransactionsModel>).data
        // The emptiness flag changes only here, so it keeps its last Success value through later
        // Loading or other statuses.
        isEmptyTransaction.value = (transaction.data.items.isEmpty())
    }

    Box(modifier = Modifier.fillMaxSize().padding(16.dp,16.dp,16.dp,0.dp).background(AppColors().white)){
        // Loading is checked first, so the spinner shows even if an earlier Success left the
        // emptiness flag set.
        if(isLoading.value) {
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
        } else if (isEmptyTransaction.value) {
            Text(
                text = stringResource(SharedRes.strings.transactions_is_empty),
                modifier = Modifier.align(Alignment.Center),
                color = AppColors().moreButtonsD3D3D3,
                textAlign = TextAlign.Center,
                style = AppTypography().body14
            )
        } else {
            // Any status that is not Loading and has not set the emptiness flag reaches this
            // branch.
            PurchaseHistoryElement(transaction)
        }
    }
}
