/*
 * Renders a subscription history list. SubscribeHistoryElement composes one row per item, and
 * SubscribeHistoryItem shows that item's plan name, date and status as three evenly spaced texts.
 */
package com.ixsanex.modern.features.profile.tabs.customer.plans.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ixsanex.modern.features.profile.networking.model.PlansHistoryModel
import com.ixsanex.modern.resources.appLang
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

@Composable
fun SubscribeHistoryItem(plansHistoryModel: PlansHistoryModel.Item) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

        ) {


        Row(
            modifier = Modifier.run { fillMaxWidth() },
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {

            Text(
                text = plansHistoryModel.planData?.name.toString(),
                color = AppColors().moreButtonsD3D3D3,
                style = AppTypography().body12
            )


            Text(
                text = plansHistoryModel.date,
                color = AppColors().moreButtonsD3D3D3,
                style = AppTypography().body12
            )


            // Only an appLang of exactly "en" picks the English status; any other value shows
            // statusFa.
            Text(
                text = if (appLang == "en") plansHistoryModel.status else plansHistoryModel.statusFa,
                color = AppColors().moreButtonsD3D3D3,
                style = AppTypography().body12
            )
        }
    }
}

@Composable
fun SubscribeHistoryElement(plansHistoryModel: List<PlansHistoryModel.Item>) {
    LazyColumn {
        // The index-based items overload composes rows lazily as they scroll into view, and an
        // empty list composes nothing.
        items(plansHistoryModel.size) {
            SubscribeHistoryItem(plansHistoryModel[it])
        }
    }
}
