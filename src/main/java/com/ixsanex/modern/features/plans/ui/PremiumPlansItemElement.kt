/*
 * Renders a horizontally scrolling showcase of premium plan cards. PlansShowCase walks the plans
 * in the model's data by index and hands each plan, its index and the whole data object to
 * PremiumPlansItem, which draws one card. Each card takes its accent color from the parity of the
 * index and stacks a tinted background shape, a price column, a bordered description panel and a
 * buy tab inside one fixed-size box. Taps go back to the caller as the plan through two callbacks,
 * and the buy callback fires only when the plan's id is not in the data's activePlans.
 */
package com.ixsanex.modern.features.plans.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.convertEnglishDigitToFarsi
import com.ixsanex.modern.features.plans.networking.models.PlansModel
import com.ixsanex.modern.resources.formatNumber
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

/**
 * Draws one plan card; activePlans is only read for its activePlans list, to decide whether the
 * buy tab is live.
 */
@Composable
fun PremiumPlansItem(
    activePlans: PlansModel.Data,
    premiumPlansItem: PlansModel.Plan,
    itemIndex: Int,
    onBuyPlanClicked: (premium_plans_item: PlansModel.Plan) -> Unit,
    onSeeProductClicked: (premium_plans_item: PlansModel.Plan) -> Unit,
) {
    // Alternates the accent per position, e.g. index 0 gives blue, 1 gives red, 2 gives blue
    // again; every tint, border and label color below uses it.
    val rectBlue = if (itemIndex % 2 == 0) {
        AppColors().blue005EEB
    }
    else {
        AppColors().redDE284E
    }
    // Fixed card size; the start padding also acts as the gap between neighbouring cards, since
    // the LazyRow adds no spacing of its own.
    val showcaseBoxModifier = Modifier.width(283.dp).height(600.dp).padding(start = 16.dp, top = 18.dp)

    // Box children are drawn in order, so the background shape is painted first and the buy tab
    // last, on top of everything else.
    Box(
        modifier = showcaseBoxModifier, contentAlignment = Alignment.Center
    ) {
        // SrcIn keeps only the image's opaque shape and fills it with the accent color, so one
        // asset serves both card colors.
        Box(modifier = Modifier.align(alignment = Alignment.BottomCenter), contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(SharedRes.images.rectangle_with_top_curve),
                contentDescription = "",
                colorFilter = ColorFilter.tint(color = rectBlue, blendMode = BlendMode.SrcIn)
            )
        }
        // Both this column and the buy tab are aligned to the bottom center; the -50dp offset
        // lifts the column so the tab does not cover the price.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter).offset(y = (-50).dp), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Opens the plan's products whether or not the plan is already subscribed.
            Row(
                modifier = Modifier.padding(top = 8.dp).clickable {
                    onSeeProductClicked(premiumPlansItem)
                }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(SharedRes.images.ic_go_forward_arrow),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(color = rectBlue, blendMode = BlendMode.SrcIn)
                )
                Text(
                    text = stringResource(SharedRes.strings.see_products), modifier = Modifier.padding(start = 6.dp, end = 6.dp), color = AppColors().black, style = AppTypography().title16
                )
                // Same arrow asset turned half a turn so it points the other way, framing the
                // label between two arrows.
                Image(
                    painter = painterResource(SharedRes.images.ic_go_forward_arrow),
                    contentDescription = "",
                    modifier = Modifier.rotate(180f),
                    colorFilter = ColorFilter.tint(color = rectBlue, blendMode = BlendMode.SrcIn)
                )
            }
            // Shadow comes before clip so it is drawn outside the rounded shape, while the border
            // and background are applied after the clip, inside it.
            Box(
                modifier = Modifier.width(115.dp).height(33.dp).shadow(6.dp, shape = RoundedCornerShape(12.dp))
                    .clip(RoundedCornerShape(12.dp)).border(2.dp, AppColors().white, RoundedCornerShape(12.dp)).background(
                        color = rectBlue
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Shows the plan's count followed by the localized product word, e.g. 5 followed
                // by that word.
                Text(
                    text = premiumPlansItem.count.toString() + " " + stringResource(
                        SharedRes.strings.product), color = AppColors().white, style = AppTypography().title16
                )
            }
            // Price is formatted first and then has its digits converted, so the formatting
            // separators remain in the converted text.
            Text(
                text = premiumPlansItem.price.formatNumber().convertEnglishDigitToFarsi(),
                modifier = Modifier.padding(top = 12.dp),
                color = AppColors().white,
                style = AppTypography().headline20
            )
            Text(
                text = stringResource(SharedRes.strings.toman), color = AppColors().white, style = AppTypography().body12
            )

            Divider(
                modifier = Modifier.width(110.dp).padding(start = 16.dp, end = 16.dp), color = AppColors().grayFBFBFB
            )
            // Time is shown as its plain toString value, without the digit conversion used for the
            // price.
            Text(
                text = premiumPlansItem.time.toString(),
                modifier = Modifier.padding(top = 4.dp),
                color = AppColors().white,
                style = AppTypography().body12
            )
        }
        // Takes 90% of the card's width and height, anchored to the center by the outer box's
        // content alignment.
        Box(
            modifier = Modifier.fillMaxSize(0.9f).clip(RoundedCornerShape(21.dp))
                .border(3.dp, rectBlue, RoundedCornerShape(16.dp)), contentAlignment = Alignment.TopStart
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = premiumPlansItem.name,
                    modifier = Modifier.padding(start = 8.dp, top = 18.dp, end = 8.dp).fillMaxWidth(),
                    color = rectBlue,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography().headline26.copy(fontWeight = FontWeight.Bold)
                )
                // No maxLines, so the description wraps freely and is only cut with an ellipsis
                // where it runs out of space.
                Text(
                    text = premiumPlansItem.text,
                    modifier = Modifier.padding(start = 8.dp, top = 18.dp, end = 8.dp).fillMaxWidth(),
                    color = AppColors().title6E6E6E,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTypography().body12
                )
            }
        }
        // Recomputed on each recomposition by checking whether this plan's id appears in the
        // active plan ids.
        val isAlreadySubscribed = activePlans.activePlans.contains(premiumPlansItem.id)
        // Only the top corners are rounded, so the tab sits flush against the bottom edge of the
        // card.
        Box(
            modifier = Modifier.width(98.dp).height(30.dp).align(Alignment.BottomCenter).clip(
                RoundedCornerShape(
                    topStart = 15.dp,
                    topEnd = 15.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            ).background(AppColors().white).clickable {
                // The tab stays clickable when subscribed, but the tap is swallowed without
                // calling the buy callback.
                if (isAlreadySubscribed.not()) {
                    onBuyPlanClicked(premiumPlansItem)
                }
            }, contentAlignment = Alignment.Center
        ) {
            // Label switches between the already-bought and buy texts using the same subscription
            // check as the click.
            Text(
                text = if (isAlreadySubscribed) {
                    stringResource(SharedRes.strings.already_buy)
                }
                else {
                    stringResource(
                        SharedRes.strings.buy_plan
                    )
                }, color = rectBlue, style = AppTypography().body13
            )
        }
    }
}

/**
 * Lays the plans out in a horizontal lazy list; both callbacks are passed unchanged to every card.
 */
@Composable
fun PlansShowCase(premiumPlansModel: PlansModel, onBuyPlanClicked: (premium_plans_item: PlansModel.Plan) -> Unit, onSeeProductClicked: (premium_plans_item: PlansModel.Plan) -> Unit) {
    LazyRow(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp)
    ) {
        // Items are created by count and fetched by index, with no key, so cards are identified by
        // position and the index also drives the color alternation.
        items(premiumPlansModel.data.plans.size) {
            PremiumPlansItem(premiumPlansModel.data, premiumPlansModel.data.plans[it], it, onBuyPlanClicked, onSeeProductClicked)
        }
    }
}
