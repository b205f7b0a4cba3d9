/*
 * Renders a scrollable list of subscription plan cards with Jetpack Compose. PlansElement walks
 * the plans in a PlansModel by index and hands each plan, together with the shared data object, to
 * PlansItem. Each card shows the plan's name, description, a details button, time and price. It
 * picks its purchase button by checking whether the plan's id is in the data's active plan list.
 * Clicks reach the caller only through the two callbacks, and each callback receives the plan that
 * was tapped.
 */
package com.ixsanex.modern.features.profile.tabs.customer.plans.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.extentions.convertEnglishDigitToFarsi
import com.ixsanex.modern.features.plans.networking.models.PlansModel
import com.ixsanex.modern.resources.formatNumber
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

/**
 * Takes the whole data object rather than a flag so that it can decide for itself whether this
 * plan is already owned.
 */
@Composable
fun PlansItem(
    activePlans: PlansModel.Data,
    item: PlansModel.Plan,
    onSubscribeClicked: (PlansModel.Plan) -> Unit,
    onShowDetailsClicked: (PlansModel.Plan) -> Unit
){
    // The card has a fixed height of 410dp, so its content does not grow with long descriptions.
    // The shadow and the clip use the same 6dp shape so that the shadow follows the rounded
    // corners.
    Box(
        modifier = Modifier
            .padding(top = 6.dp, bottom = 6.dp, start = 12.dp, end = 12.dp)
            .fillMaxWidth()
            .height(410.dp)
            .shadow(4.dp, RoundedCornerShape(6.dp))
            .clip(RoundedCornerShape(6.dp))
            .background(AppColors().white),
        contentAlignment = Alignment.Center
    ){
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = item.name,
                color = AppInfoManager.accentColor,
                style = AppTypography().title18.copy(fontWeight = FontWeight.Bold)
            )
            // The description is limited to eight lines and ends in an ellipsis, which keeps long
            // text inside the fixed-height card.
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = item.text,
                color = AppColors().title6E6E6E,
                style = AppTypography().body12,
                textAlign = TextAlign.Center,
                maxLines = 8,
                overflow = TextOverflow.Ellipsis,
            )
            // The details button is outlined with the accent color on a white fill and passes this
            // card's plan to onShowDetailsClicked.
            OutlinedButton(
                modifier = Modifier.padding(top = 12.dp).width(191.dp).height(42.dp),
                shape = RoundedCornerShape(8.dp),
                onClick = { onShowDetailsClicked(item) },
                colors = ButtonDefaults.buttonColors(containerColor = AppColors().white),
                border = BorderStroke(1.dp, AppInfoManager.accentColor)
            ) {
                SeeProductsText()
            }
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = convertEnglishDigitToFarsi(item.time.toString()),
                color = AppColors().title6E6E6E,
                style = AppTypography().title16
            )
            // The price is passed through formatNumber and then convertEnglishDigitToFarsi, and
            // the toman string resource is appended after a space.
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = convertEnglishDigitToFarsi(item.price.formatNumber()) + " " +
                        stringResource(SharedRes.strings.toman),
                color = AppInfoManager.accentColor,
                style = AppTypography().headline26.copy(fontWeight = FontWeight.Bold)
            )
            // Ownership is a membership test on the plan id. For example, if activePlans holds id
            // 3, the card for plan 3 shows the green button and every other card shows the
            // accent-colored buy button.
            if (activePlans.activePlans.contains(item.id)) {
                // This button has an empty click handler, so tapping an owned plan triggers no
                // callback.
                Button(
                    modifier = Modifier.padding(top = 12.dp).width(191.dp).height(42.dp),
                    shape = RoundedCornerShape(8.dp),
                    onClick = {  },
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors().green1C9445)
                ) {
                    AlreadyBuyText()
                }
            } else {
                // Only plans not found in the active list can call onSubscribeClicked.
                Button(
                    modifier = Modifier.padding(top = 12.dp).width(191.dp).height(42.dp),
                    shape = RoundedCornerShape(8.dp),
                    onClick = {  onSubscribeClicked(item) },
                    colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor)
                ) {
                    BuyPlanText()
                }
            }
        }
    }
}

@Composable
fun PlansElement(
    plansModel: PlansModel,
    onSubscribeClicked: (PlansModel.Plan) -> Unit,
    onShowDetailsClicked: (PlansModel.Plan) -> Unit
){
    // LazyColumn composes only the cards that are on screen. When the plan list is empty, nothing
    // is drawn.
    LazyColumn {
        // Items are keyed by index, so each index selects the plan at that position in
        // plansModel.data.plans.
        items(plansModel.data.plans.size){
            PlansItem(
                plansModel.data,
                plansModel.data.plans[it],
                onSubscribeClicked,
                onShowDetailsClicked
            )
        }
    }
}
