/*
 * Renders a paged referrals list. Remembered page state drives a LaunchedEffect that asks the view
 * model for a page. Each collected Success is appended to a snapshot list. The list element's
 * callback either advances the page or retries it, while the Loading state doubles as a guard
 * against overlapping requests.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.referrals.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.networking.model.MarketingReferralsModel
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.referrals.ReferralsComponent
import com.ixsanex.modern.themes.AppColors

/**
 * One row of the referrals list.
 */
typealias ReferralData = MarketingReferralsModel.CryptData.Item

@Composable
fun ReferralsScreen(component: ReferralsComponent) {
    val isRefreshing = remember {
        mutableStateOf(false)
    }

    // Starts at 1; each increment restarts the LaunchedEffect below with the new key, for example
    // 1 to 2 requests page 2.
    val dataPage = remember {
        mutableStateOf(1)
    }

    // Placeholder until the first Success replaces it with the count reported by the server.
    val count = remember {
        mutableStateOf(20)
    }

    // Once set, later page increments still change dataPage, but the effect no longer requests
    // anything.
    val isDataRichesEnd = remember {
        mutableStateOf(false)
    }

    val list = remember {
        mutableStateListOf<ReferralData>()
    }

    // Loads the next page whenever the page number changes, until an empty page is received
    LaunchedEffect(dataPage.value){
        if(!isDataRichesEnd.value)
            component.marketingViewModel.marketingReferrals(dataPage.value)
    }

    val result = component.marketingViewModel.marketingReferrals.collectAsState()

    // Recomputed on every recomposition, so it is true only while the flow holds Loading.
    isRefreshing.value = result.value == Loadable.Loading

    if(result.value is Loadable.Success){
        val data = result.value as Loadable.Success<MarketingReferralsModel>

        // This runs during composition, so the items are appended again on each recomposition
        // unless the Success is cleared below.
        list.addAll(list.size, data.data.cryptData.items)
        count.value = data.data.cryptData.count

        // An empty page is taken as the end of the data.
        isDataRichesEnd.value = data.data.cryptData.items.isEmpty()

        component.marketingViewModel.resetMarketingReferrals()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors().grayFBFBFB),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MarketingReferralsElement(list, count.value, isRefreshing.value){
            // After a failed request the same page is requested again instead of the next one.
            if(!isRefreshing.value) {
                if (result.value is Loadable.Error) component.marketingViewModel.marketingReferrals(dataPage.value) else dataPage.value++
            }
        }
    }
}
