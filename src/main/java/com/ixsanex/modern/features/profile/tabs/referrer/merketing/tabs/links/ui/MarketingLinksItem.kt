/*
 * Draws the referrer's marketing-links tab. MarketingLinksElement lays out a lazy list with a
 * toolbar row, one MarketingLinksItem card per product, and then a spinner or an empty message. It
 * pages by watching the last visible index. The reset effect and the load-more collector share
 * previousItemCount, and that shared count decides when onLoadMore fires. Each card formats its
 * price and commission and reports its item from the copy button; the list turns that item into
 * its referral link for onCopy.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.features.profile.networking.model.MarketingLinksModel
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.viewmodel.MarketingViewModel
import com.ixsanex.modern.resources.formatNumber
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

/**
 * One product card of the marketing links: picture, title, price, the commission a referrer earns
 * on it, and a button that hands the product to onShareMarketingLinkClicked.
 */
@Composable
fun MarketingLinksItem(
    item: MarketingLinksModel.Data.Item,
    onShareMarketingLinkClicked: (item: MarketingLinksModel.Data.Item) -> Unit
) {
    // A discounted product is sold at its sale price.
    val price = item.salePrice.ifEmpty { item.price }
    // Padding comes before shadow and clip, so the shadow and rounded corners sit inside the 16 dp
    // side margins, with a 6 dp gap above and below each card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(130.dp)
            .padding(start = 16.dp, end = 16.dp, top = 6.dp, bottom = 6.dp)
            .shadow(3.dp, RoundedCornerShape(6.dp))
            .clip(RoundedCornerShape(6.dp))
            .background(AppColors().white),
        contentAlignment = Alignment.TopStart
    ) {
        // Image on the left and the text column on the right, both centred vertically in the card.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The 100 dp square plus 8 dp padding on each side takes 116 dp of the card's 118 dp
            // inner height (130 minus 6 + 6).
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .size(100.dp)
                    .clip(RoundedCornerShape(6.dp)),
                contentAlignment = Alignment.Center
            ) {
                // While loading, a determinate spinner follows the load progress fraction; if the
                // load fails, the app placeholder is shown instead.
                KamelImage(
                    resource = asyncPainterResource(item.imageUrl),
                    contentDescription = "",
                    onLoading = {
                        CircularProgressIndicator(
                            progress = { it },
                            modifier = Modifier.size(24.dp),
                            color = AppInfoManager.accentColor
                        )
                    },
                    onFailure = {
                        Image(painterResource(SharedRes.images.ic_app_placeholder), contentDescription = "")
                    }
                )
            }
            // SpaceBetween spreads the title, price, commission and button over the full inner
            // height, which keeps the button at the bottom edge.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(top = 8.dp, bottom = 8.dp, end = 8.dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // Long titles are cut to two lines with an ellipsis, so every card keeps the same
                // fixed height.
                Text(
                    text = item.title,
                    color = AppColors().black201F20,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTypography().body12.copy(fontWeight = FontWeight.Bold)
                )
                // A price that parses as a Long goes through formatNumber; anything else, such as
                // "12.5", is printed exactly as received.
                Text(
                    text = stringResource(SharedRes.strings.price) + ": " +
                            (price.toLongOrNull()?.let { formatNumber(it) } ?: price) + " " +
                            stringResource(SharedRes.strings.toman),
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body12
                )
                // The commission line shows refPercent verbatim and refAmount through the
                // formatNumber extension, in parentheses with the currency string.
                Text(
                    text = stringResource(SharedRes.strings.commission) + ": " + item.refPercent + "% (" +
                            item.refAmount.formatNumber() + " " + stringResource(SharedRes.strings.toman) + ")",
                    color = AppInfoManager.accentColor,
                    style = AppTypography().body12
                )
                // The whole 32 dp button is the share target; 6 dp of content padding on each side
                // leaves a 20 dp icon.
                Button(
                    onClick = { onShareMarketingLinkClicked(item) },
                    modifier = Modifier.size(32.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
                    contentPadding = PaddingValues(6.dp)
                ) {
                    // The button has only an icon and no text, so this contentDescription is its
                    // accessible label.
                    Image(
                        painter = painterResource(SharedRes.images.ic_copy),
                        contentDescription = stringResource(SharedRes.strings.your_link),
                        colorFilter = ColorFilter.tint(AppColors().white)
                    )
                }
            }
        }
    }
}

/**
 * The links tab list: the search/sort/vendor toolbar as its first row, then one card per link,
 * asking for the next page when the end of the list comes into view. The share button of a card
 * hands its referral link to onCopy.
 */
@Composable
fun MarketingLinksElement(
    marketingViewModel: MarketingViewModel,
    items: List<MarketingLinksModel.Data.Item>,
    loader: Boolean,
    onSearch: (String) -> Unit,
    onSort: (SortsOptions) -> Unit,
    onVendor: (String, String) -> Unit,
    onCopy: (String) -> Unit,
    onLoadMore: () -> Unit
) {
    // Item count at the last page request; a page holds 20 links.
    val previousItemCount = remember { mutableStateOf(20) }
    // A search, sort or vendor starts the list again, and with it the count at which pages load.
    LaunchedEffect(items.size) {
        // Example: previousItemCount was raised to 40 and a new search returns 20 items; 21 < 40,
        // so the count drops back to 20. With 39 items, 40 < 40 is false and the count is kept.
        if (items.size + 1 < previousItemCount.value) previousItemCount.value = 20
    }
    // Remembered so the scroll position, and the effect keyed on it, survive recompositions when
    // items change.
    val scrollState = rememberLazyListState()
    // Keyed on the list state, so the collector starts once and keeps running. It reads
    // previousItemCount through the shared state object, so it always sees the current value.
    LaunchedEffect(scrollState) {
        // snapshotFlow emits only when the provided value changes, so the trigger sees each new
        // last-visible index once rather than on every scroll frame.
        snapshotFlow(LastVisibleIndexProvider(scrollState))
            .collect(LoadMoreTrigger<Int>(scrollState, onLoadMore, previousItemCount))
    }
    LazyColumn(state = scrollState) {
        // The toolbar is list entry 0, so list indices run one ahead of items: the last link sits
        // at index items.size.
        item { LinkToolbar(marketingViewModel, onSearch, onSort, onVendor) }
        // A card reports its item, and a missing refLink reaches onCopy as an empty string.
        items(items) { item ->
            MarketingLinksItem(item) { onCopy(it.refLink.orEmpty()) }
        }
        // The loader takes precedence: while a page loads, the empty-list message stays hidden
        // even if items is empty.
        if (loader) {
            item {
                Box(modifier = Modifier.fillMaxWidth().padding(top = 20.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppInfoManager.accentColor)
                }
            }
        } else if (items.isEmpty()) {
            // Reached only when loading has finished and no item came back.
            item {
                Text(
                    text = stringResource(SharedRes.strings.no_marketing_links),
                    modifier = Modifier.fillMaxWidth().padding(top = 40.dp),
                    color = AppColors().moreButtonsD3D3D3,
                    textAlign = TextAlign.Center,
                    style = AppTypography().body14
                )
            }
        }
    }
}
