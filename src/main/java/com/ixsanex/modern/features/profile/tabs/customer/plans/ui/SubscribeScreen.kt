/*
 * Renders the customer's subscription tab. A top row names the active plans and has a button that
 * opens a plan-picking bottom sheet, and a fixed-height panel below lists subscription history. On
 * first composition the screen asks two view models to load plan status and plan history. On each
 * recomposition it reads their Loadable state flows and copies the results into remembered local
 * flags. Choosing a plan in the sheet stores it on a shared view model before the navigation
 * callback runs, so the next screen can read that selection.
 */
package com.ixsanex.modern.features.profile.tabs.customer.plans.ui

import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.plans.networking.models.PlansModel
import com.ixsanex.modern.features.profile.networking.model.PlansHistoryModel
import com.ixsanex.modern.features.profile.tabs.customer.plans.PlansComponent
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

@Composable
fun SubscribeScreen(
    component: PlansComponent, onNavigateToSeeAllProducts: () -> Unit
) {
    // Holds the display names returned by getActivePlans; an empty list makes the row show the
    // no_plan text instead.
    var plansName = remember {
        mutableStateOf<List<String>>(emptyList())
    }
    var showPlans = remember {
        mutableStateOf(false)
    }
    // Starts true so the spinner shows until the history state first reports Success or any
    // non-Loading state.
    var isLoading = remember {
        mutableStateOf(true)
    }
    var isHistoryEmpty = remember {
        mutableStateOf(false)
    }
    var planHistory = PlansHistoryModel()

    // The key true never changes, so both loads start once when the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(true) {
        component.profileTabsViewModel.plansStatus()
        component.plansViewModel.plansHistory()
    }

    when (val state =
        component.profileTabsViewModel.plansStatus.collectAsState().value) {
        is Loadable.Success -> {
            // The Success payload is cast to PlansModel, so any other payload type would throw
            // here. States other than Success leave the previously stored names untouched.
            val plansModel = state.data as PlansModel
            plansName.value = component.profileTabsViewModel.getActivePlans(plansModel.data)
        }

        else -> {}
    }

    // A state that is neither Loading nor Success stops the spinner but leaves isHistoryEmpty as
    // it was. In that case planHistory keeps its freshly constructed default.
    when (val state =
        component.plansViewModel.plansHistory.collectAsState().value) {
        is Loadable.Loading -> {
            isLoading.value = true
        }

        is Loadable.Success -> {
            isLoading.value = false
            planHistory = state.data as PlansHistoryModel
            // Example: a history with zero items sets the flag and shows the no_subscribe_history
            // text, while a history with three items clears it.
            if (planHistory.data.items.isEmpty()) {
                isHistoryEmpty.value = true
            } else isHistoryEmpty.value = false
        }

        else -> {
            isLoading.value = false
        }
    }


    // The sheet is composed only while showPlans is true. The Buy button sets the flag and
    // dismissing the sheet resets it.
    if (showPlans.value) {
        PlansBottomSheet(
            profileTabsViewModel = component.profileTabsViewModel,
            premiumPlansViewModel = component.premiumPlansViewModel,
            onDialogDismiss = { showPlans.value = false },
            onShowDetailsClicked = { plan ->
                component.premiumPlansSharedViewModel.selectedPlan = plan
                onNavigateToSeeAllProducts()
            })
    }


    Column(
        modifier = Modifier.fillMaxSize().padding(top = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Example: the active names ["Gold", "Pro"] are shown as "Gold, Pro".
            var plansCheck = if (plansName.value.isEmpty()) {
                stringResource(SharedRes.strings.no_plan)
            } else {
                plansName.value.joinToString(", ")
            }

            Text(
                stringResource(SharedRes.strings.plan_type), color = AppColors().title6E6E6E,
                style = AppTypography().title16
            )
            Text(
                plansCheck, modifier = Modifier.padding(start = 12.dp, end = 18.dp),
                color = AppColors().title6E6E6E,
                style = AppTypography().title16.copy(fontWeight = FontWeight.Bold)
            )
            Button(
                onClick = {
                    showPlans.value = true
                },
                modifier = Modifier.padding(start = 12.dp, end = 12.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
                contentPadding = PaddingValues(0.dp),
                content = {
                    Text("Buy", color = AppColors().white)
                },
            )
        }
        Text(
            stringResource(SharedRes.strings.subscribe_history), color = AppColors().title6E6E6E,
            style = AppTypography().title16.copy(fontWeight = FontWeight.Bold),
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp)
        )
        // The spinner, the empty-history text and the history list are all drawn inside this 280dp
        // white box with centred alignment.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.padding(start = 18.dp, top = 12.dp, end = 18.dp).background(
                AppColors().white
            ).fillMaxWidth().height(280.dp)
        ) {
            if (isLoading.value) {
                Box(modifier = Modifier.fillMaxWidth().padding(top = 20.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = AppInfoManager.accentColor
                    )
                }
            }
            if (isHistoryEmpty.value)Text(
                stringResource(SharedRes.strings.no_subscribe_history), color = AppColors().moreButtonsD3D3D3,
                style = AppTypography().body14,
                modifier = Modifier.padding(top = 20.dp)
            )
            // The list is composed on every pass, even while loading or empty, using whatever
            // items planHistory holds at that moment.
            SubscribeHistoryElement(planHistory.data.items)
        }
    }
}
