/*
 * Shows a vendor's feedback entries as cards in a lazy list and asks for more entries as the user
 * nears the end. FeedbacksElement owns the list's scroll state and a remembered item-count
 * threshold, and a launched effect watches the last visible index to decide when to call the
 * load-more callback. FeedbacksItem draws each card and passes the entry's url to the click
 * callback. While loading is in progress, one empty row is added at the end of the list.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.feedbacks.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.features.profile.networking.model.VendorFeedbackModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

/**
 * Both the whole card and the see-comment label call onFeedbackClick with item.url. Because
 * clickable comes before padding, the clickable area includes the outer margin. Because shadow and
 * clip come after padding, the rounded white card is drawn inside that margin.
 */
@Composable
fun FeedbacksItem(item: VendorFeedbackModel.CryptData.Item, onFeedbackClick: (String) -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth()
            .defaultMinSize(minHeight = 125.dp)
            .clickable { onFeedbackClick(item.url) }
            .padding(start = 12.dp, end = 16.dp, top = 6.dp, bottom = 6.dp)
            .shadow(elevation = 3.dp, shape = RoundedCornerShape(6.dp))
            .clip(RoundedCornerShape(6.dp))
            .background(AppColors().white),
        contentAlignment = Alignment.TopStart
    ) {
        Column {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Image View
                Box(
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp, top = 4.dp, bottom = 4.dp).size(38.dp).clip(CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // The avatar loads asynchronously from item.avatar. The loading and failure
                    // slots are empty, so the 38dp circle stays blank until the image arrives or
                    // if loading fails.
                    KamelImage(
                        asyncPainterResource(data = item.avatar),
                        "",
                        onLoading = { },
                        onFailure = { }
                    )
                }
                // With weight 1 this column takes the width left over, which pushes the date
                // column to the right edge.
                Column(modifier = Modifier.weight(1.0f)) {
                    Text(item.name, color = AppColors().black201F20, style = AppTypography().body12)
                    Text(item.email, color = AppColors().title6E6E6E, style = AppTypography().body12)
                }
                Column(modifier = Modifier.padding(end = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(item.date, color = AppColors().moreButtonsD3D3D3, style = AppTypography().body12)
                    Text(text = stringResource(SharedRes.strings.see_comment), modifier = Modifier.clickable { onFeedbackClick(item.url) }, color = AppInfoManager.accentColor, style = AppTypography().body12)
                }
            }
            Divider(
                modifier = Modifier.padding(top = 4.dp, bottom = 4.dp), thickness = 1.dp, color = AppColors().grayFBFBFB
            )
            Text(
                item.comment, modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
                color = AppColors().black201F20, overflow = TextOverflow.Ellipsis, style = AppTypography().body12
            )
        }
    }
}

@Composable
fun FeedbacksElement(isLoading: Boolean, feedbacks: List<VendorFeedbackModel.CryptData.Item>, onlLoadMoreItem: () -> Unit, onFeedbackClick: (String) -> Unit) {
    // The threshold starts at 40, so a list with fewer than 40 rows never triggers loading.
    var previousItemCount by remember { mutableStateOf(40) }
    val scrollState = rememberLazyListState()

    // Because the effect is keyed on scrollState, its collector runs for as long as this
    // composable stays in composition. snapshotFlow emits only when the last visible index
    // changes, and it reports 0 when nothing is laid out.
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .collect { lastVisibleItemIndex ->
                val totalItemsCount = scrollState.layoutInfo.totalItemsCount
                // For example, with 40 rows a last visible index of 38 gives 40 - 38 = 2, and
                // since 40 is at least 40 the callback fires. The threshold then rises to the
                // current total, so a later call needs a list at least that long.
                if (totalItemsCount - lastVisibleItemIndex <= 2 && totalItemsCount >= previousItemCount) {
                    previousItemCount = totalItemsCount
                    onlLoadMoreItem()
                }
            }
    }
    LazyColumn(state = scrollState) {
        items(feedbacks.size) { i ->
            FeedbacksItem(feedbacks[i], onFeedbackClick)
        }
        // The empty loading row counts toward totalItemsCount, so it moves the near-end check by
        // one row.
        if (isLoading){
            item {  }
        }
    }
}
