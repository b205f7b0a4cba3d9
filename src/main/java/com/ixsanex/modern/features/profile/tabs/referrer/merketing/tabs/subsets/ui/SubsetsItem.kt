/*
 * Renders a scrollable list of referral subset entries as cards, under a header row with two
 * action buttons, and asks the caller for more data as the user nears the bottom. SubsetsElement
 * holds the list state and a remembered count threshold. A coroutine watches the last visible
 * index and fires the load callback once the end is close and the list has reached that threshold.
 * Each entry is drawn by SubsetsItem, which loads the avatar asynchronously and shows the name and
 * two counters. Data only flows down from the items list; clicks and paging go back up through the
 * three callbacks.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.subsets.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.features.profile.networking.model.MarketingSubsetsModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

/**
 * Draws one entry as a fixed 120dp card with the avatar on the left and the text column on the
 * right.
 */
@Composable
fun SubsetsItem(item: MarketingSubsetsModel.CryptData.Item) {
    // The 6dp padding on each side spaces neighbouring cards 12dp apart. The shadow uses a 6dp
    // corner, but the content is clipped to 8dp, so the shadow outline and the white surface do
    // not share the same radius.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp)
            .padding(start = 16.dp, end = 16.dp, top = 6.dp, bottom = 6.dp)
            .shadow(3.dp, RoundedCornerShape(6.dp))

            .clip(RoundedCornerShape(8.dp))
            .background(AppColors().white),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Fixed 65dp slot, so the text column starts at the same x for every entry whether or
            // not the image loaded.
            Box(modifier = Modifier
                .fillMaxHeight()
                .padding(start = 8.dp, end = 8.dp, top = 4.dp, bottom = 4.dp)
                .size(65.dp)
                .clip(RoundedCornerShape(6.dp)),
                contentAlignment = Alignment.Center) {
                // The avatar is fetched from item.avatar. While it loads, the spinner shows the
                // reported progress fraction. If it fails, a small cloud-slash icon fills the slot
                // instead.
                KamelImage(
                    resource = asyncPainterResource(data = item.avatar),
                    contentDescription = "",
                    onLoading = {
                        CircularProgressIndicator(
                            progress = { it },
                            modifier = Modifier.size(24.dp),
                            strokeWidth = 2.dp,
                            color = AppColors(false).main,
                            trackColor = AppColors(false).border,
                            strokeCap = StrokeCap.Round,
                        )
                    },
                    onFailure = {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            // Only resolved on the failure path, so the resource is not read for
                            // images that load.
                            val comScreensIconsOfflineNfill =
                                painterResource(SharedRes.images.ic_cloud_slash)
                            PainterIcon(
                                modifier = Modifier.size(14.dp),
                                icon = comScreensIconsOfflineNfill,
                                contentDescription = null,
                                tint = AppColors(false).textCCCCCC
                            )
                        }
                    }

                )
            }

            // The column has no weight in the Row, so it takes its measured width after the avatar
            // slot.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(top = 8.dp, bottom = 12.dp)
            ) {
                // weight(1f) makes the name take whatever height the two counter rows leave free.
                // This pins the counters to the bottom of the card, and long names are cut at two
                // lines with an ellipsis.
                Text(
                    text = item.name,
                    modifier = Modifier
                        .padding(start = 6.dp, end = 30.dp)
                        .weight(1f),
                    color = AppColors().title6E6E6E,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTypography().body12,
                )
                Row(verticalAlignment = Alignment.Top) {
                    Text(
                        text = stringResource(SharedRes.strings.ref_count),
                        modifier = Modifier.padding(start = 6.dp, end = 6.dp),
                        color = AppColors().title6E6E6E,
                        style = AppTypography().body12
                    )
                    // refsCount is converted with toString(), while subsCount below is passed as
                    // text directly.
                    Text(
                        text = item.refsCount.toString(),
                        modifier = Modifier.padding(start = 6.dp, end = 6.dp),
                        color = AppColors().moreButtonsD3D3D3,
                        style = AppTypography().body12
                    )
                }
                Row(verticalAlignment = Alignment.Top) {
                    Text(
                        text = stringResource(SharedRes.strings.subset_count),
                        modifier = Modifier.padding(start = 6.dp, end = 6.dp),
                        color = AppColors().title6E6E6E,
                        style = AppTypography().body12
                    )
                    Text(
                        text = item.subsCount,
                        modifier = Modifier.padding(start = 6.dp, end = 6.dp),
                        color = AppColors().moreButtonsD3D3D3,
                        style = AppTypography().body12
                    )
                }
            }
        }
    }

}

/**
 * Header row, then one card per item, then an empty trailing slot while loading. onlLoadMoreItem
 * is called from scroll position, not from the caller.
 */
@Composable
fun SubsetsElement(
    items: List<MarketingSubsetsModel.CryptData.Item>,
    isLoading: Boolean,
    onlLoadMoreItem: () -> Unit,
    onShowMyLinkClicked: () -> Unit,
    onShowMyRepresentationClicked: () -> Unit
) {
    // item count at which the next page was last requested
    var previousItemCount = remember { mutableStateOf(20) }


    // Shared by the LazyColumn and the paging effect, so both read the same layout info.
    val state = rememberLazyListState()
    // Keyed on state, so the collector starts once and keeps running while this list state is
    // remembered.
    LaunchedEffect(state) {
        // snapshotFlow only emits when the index changes, so a scroll that keeps the same last
        // visible item triggers nothing. An empty layout reports 0.
        snapshotFlow { state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .collect { lastVisibleIndex ->
                val totalItems = state.layoutInfo.totalItemsCount
                // totalItems counts the header and any loading slot too. For example, 20 items
                // plus the header give 21, and seeing index 19 gives a distance of 2.
                val distanceFromEnd = totalItems - lastVisibleIndex
                val twoThirdsOfPage = totalItems

                // Both conditions must hold. With the stored value at its initial 20 and 21
                // entries laid out, reaching index 19 or 20 passes. The comparison is >=, so a
                // total equal to the stored count still qualifies.
                if (distanceFromEnd <= 2 && twoThirdsOfPage >= previousItemCount.value) {
                    // The stored count is raised to the current total before the callback, so a
                    // later request needs a list at least this large.
                    previousItemCount.value = twoThirdsOfPage
                    onlLoadMoreItem()
                }
            }
    }

    // Index 0 is always the header, so item i of the list sits at lazy index i + 1.
    LazyColumn(
        state = state,
    ) {
        // The buttons scroll away with the list rather than staying fixed above it.
        item {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp, top = 0.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Content padding is zeroed and the 15dp side inset comes from the Text, so the
                // button width follows the label length.
                Button(
                    onClick = {
                        onShowMyLinkClicked()
                    },
                    contentPadding = PaddingValues(0.dp,),
                    modifier = Modifier.padding(end = 18.dp, top = 16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
                    shape = RoundedCornerShape(4.dp),
                ) {
                    Text(
                        text = stringResource(SharedRes.strings.get_my_link),
                        modifier = Modifier.padding(start = 15.dp, end = 15.dp),
                        color = AppColors().white,
                        style = AppTypography().body12
                    )
                }

                Button(
                    onClick = {
                        onShowMyRepresentationClicked()
                    },
                    contentPadding = PaddingValues(0.dp,),
                    modifier = Modifier.padding(top = 16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
                    shape = RoundedCornerShape(4.dp),
                ) {
                    Text(
                        text = stringResource(SharedRes.strings.my_representation),
                        modifier = Modifier.padding(start = 15.dp, end = 15.dp),
                        color = AppColors().white,
                        style = AppTypography().body12
                    )
                }

            }
        }

        // Built by index with a null content type, so every card shares one reuse pool.
        items(
            items.size,
            contentType = { null }
        ) {
            // Reads the list passed in on this composition. When the caller supplies a longer list
            // after loading, items.size grows and new cards appear.
            val offerItem = items[it]
            SubsetsItem(offerItem)
        }

        // This empty item adds one to totalItemsCount while loading, which shifts the distance
        // computed by the paging effect.
        if (isLoading) {
            item {

            }
        }
    }
}
