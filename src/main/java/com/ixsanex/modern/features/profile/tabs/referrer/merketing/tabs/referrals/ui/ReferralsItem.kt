/*
 * Renders a scrolling list of marketing referral cards that asks for more data as the user nears
 * its end. MarketingReferralsElement puts each item into a ReferralsItem row of a LazyColumn. It
 * watches the index of the last visible row, and when that row is within two of the end it calls
 * the caller's load-more callback. While isLoading is true, a pulsing ShowLoadingShimmer
 * placeholder is added as the final row. Tapping a card's landing row opens that link in the
 * browser.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.referrals.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.features.profile.networking.model.MarketingReferralsModel
import com.ixsanex.modern.resources.openUrlInBrowser
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

/**
 * Draws one referral card. The date is pinned to the top-right corner, and a column on the left
 * shows index, source, landing page and IP as label/value pairs. Only the landing row reacts to
 * taps, passing item.landing to the callback.
 */
@Composable
internal fun ReferralsItem(
     item: MarketingReferralsModel.CryptData.Item,
     onLandingLinkClicked: (String) -> Unit
) {
    // The first padding works as an outer margin, so the visible card is 118 - 3 - 3 = 112dp tall,
    // with 8dp inner padding. Shadow comes before clip so the shadow is drawn outside the rounded,
    // clipped background.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(118.dp)
            .padding(start = 16.dp, top = 3.dp, end = 16.dp, bottom = 3.dp)
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(6.dp)
            )
            .clip(shape = RoundedCornerShape(6.dp))
            .background(color = AppColors().white)
            .padding(8.dp)
    ) {
        // The date row and the Column below share the same Box without being laid out against each
        // other, so long values in the column can run under the date.
        Row(modifier = Modifier.align(alignment = Alignment.TopEnd)) {
            Row(modifier = Modifier) {
                Text(
                    text = stringResource(SharedRes.strings.date),
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body12
                )
                Text(
                    text = item.date,
                    color = AppColors().moreButtonsD3D3D3,
                    style = AppTypography().body12
                )
            }
        }
        Column(modifier = Modifier) {
            Row {
                Text(
                    text = stringResource(SharedRes.strings.index),
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body12
                )
                Text(
                    text = item.id,
                    color = AppColors().moreButtonsD3D3D3,
                    style = AppTypography().body12,
                    modifier = Modifier.padding(start = 3.dp)
                )
            }
            Row(modifier = Modifier.padding(top = 6.dp)) {
                Text(
                    text = stringResource(SharedRes.strings.enter_from),
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body12
                )
                Text(
                    text = item.source,
                    color = AppColors().moreButtonsD3D3D3,
                    style = AppTypography().body12,
                    modifier = Modifier.padding(start = 3.dp)
                )
            }
            // The clickable covers the whole row, so tapping the label also opens the link.
            Row(
                modifier = Modifier
                    .padding(top = 6.dp)
                    .clickable(onClick = { onLandingLinkClicked(item.landing) })
            ) {
                Text(
                    text = stringResource(SharedRes.strings.enter_page),
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body12
                )
                Text(
                    text = item.landing,
                    color = AppInfoManager.accentColor,
                    style = AppTypography().body12,
                    modifier = Modifier.padding(start = 3.dp)
                )
            }
            Row(modifier = Modifier.padding(top = 6.dp)) {
                Text(
                    text = stringResource(SharedRes.strings.ip),
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body12
                )
                Text(
                    text = item.userIp,
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body12,
                    modifier = Modifier.padding(start = 3.dp)
                )
            }
        }
    }
}

/**
 * Shows the paged referral list and triggers loading of the next page near the bottom. The caller
 * owns the list and the isLoading flag, and should append items after onlLoadMoreItem runs.
 */
@Composable
fun MarketingReferralsElement(
     referralList: List<MarketingReferralsModel.CryptData.Item>,
     perPage: Int,
     isLoading: Boolean,
     onlLoadMoreItem: () -> Unit
) {
    // This is the total row count at the last trigger, and loads fire only while the current total
    // is at least this value. For example, with 10 rows and last visible index 8, 10 - 8 = 2 ≤ 2
    // and 10 ≥ 6, so previousItemCount becomes 10 and the callback runs.
    var previousItemCount by remember { mutableStateOf(6) }
    val scrollState = androidx.compose.foundation.lazy.rememberLazyListState()

    // Keyed on scrollState, so a single collector runs for as long as this list state is
    // remembered.
    LaunchedEffect(scrollState) {
        // snapshotFlow emits only when the last visible index changes. The total count is read
        // inside collect, so a change in the total alone does not run the check.
        snapshotFlow {
            // An empty list yields 0 here.
            scrollState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
        }.collect { lastVisibleItemIndex ->
            val totalItemsCount = scrollState.layoutInfo.totalItemsCount
            // totalItemsCount includes the shimmer row whenever isLoading is true.
            val isScrolledToBottom = (totalItemsCount - lastVisibleItemIndex) <= 2

            if (isScrolledToBottom && totalItemsCount >= previousItemCount) {
                previousItemCount = totalItemsCount
                onlLoadMoreItem()
            }
        }
    }


    LazyColumn(state = scrollState) {
    items(
        items = referralList,
        contentType = { null },
        key = null
    ) {
        // The lambda's it is the landing link string from ReferralsItem, not the list item.
        ReferralsItem(it, onLandingLinkClicked = {
            openUrlInBrowser(it)
        })
    }
    // The shimmer is a separate item after the referrals, so it appears below the last card.
    if (isLoading) item { ShowLoadingShimmer() }
}

}

/**
 * Placeholder row shown at the end of the list while the next page loads: a card the size of a
 * referral whose shade pulses.
 */
@Composable
fun ShowLoadingShimmer() {
    // Alpha eases from 0.3 to 1 in 800 ms and then back, giving a full pulse every 1600 ms.
    val alpha by rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = 0.3f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse),
        label = "shimmerAlpha"
    )
    // The height and margins match ReferralsItem, but there is no shadow, so swapping the
    // placeholder for a real card does not shift the layout.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(118.dp)
            .padding(start = 16.dp, top = 3.dp, end = 16.dp, bottom = 3.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(AppColors().grayF0F0F0.copy(alpha = alpha))
    )
}
