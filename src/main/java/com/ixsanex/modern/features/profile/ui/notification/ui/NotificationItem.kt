/*
 * Shows a scrolling list of notifications. NotificationElement builds a LazyColumn with BackItem
 * as its first row, then one NotificationItem per model, then a spinner row while isLoading is
 * true. A snapshotFlow on the list state watches the last visible index and calls the load-more
 * callback when the end of the list comes into view. Clicks and back presses are passed out
 * through callbacks, and the composables keep no state besides the scroll position and the row
 * count of the last load request.
 */
package com.ixsanex.modern.features.profile.ui.notification.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.features.profile.networking.model.NotificationsModel
import com.ixsanex.modern.resources.appLang
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

@Composable
fun NotificationItem(item: NotificationsModel.Data.Item, onNotificationClicked: (id: Int) -> Unit) {
    Column(
        modifier = Modifier
            .padding(start = 18.dp, top = 4.dp, end = 18.dp, bottom = 4.dp)
            .clickable {
                // Only the item's id is passed out, so the caller must look the item up again or
                // act on the id alone.
                onNotificationClicked(item.id)
            }
    ) {
        // The title uses the accent colour only when status is exactly "unseen"; any other value,
        // including a different case, shows it in grey.
        Text(
            text = item.title, color =if (item.status == "unseen") AppInfoManager.accentColor else AppColors().title6E6E6E, style = AppTypography().body14.copy(
                fontWeight = FontWeight.Bold
            )
        )
        Divider(
            modifier = Modifier.padding(top = 3.dp),
            thickness = 1.dp,
            color = AppColors().moreButtonsD3D3D3
        )

    }
}



@Composable
fun NotificationElement(
    item: List<NotificationsModel.Data.Item>,
    isLoading: Boolean,
    onBackClicked: () -> Unit,
    onNotificationClicked: (id: Int) -> Unit,
    onlLoadMoreItem: () -> Unit
) {
    // Starts at 20, so no load request is made until the list reports at least 20 rows.
    // totalItemsCount counts the back row and the spinner row too. Example: the back row plus 20
    // notifications gives 21 rows; once the last visible index reaches 19, 21 - 19 = 2 and 21 >=
    // 20, so a load is requested.
    var previousItemCount by remember { mutableStateOf(20) }
    // Create a state to track the scroll position
    val listState = rememberLazyListState()

    // Use LaunchedEffect to detect when to load more items
    LaunchedEffect(key1 = listState) {
        // The flow emits only when the last visible index changes, and an empty viewport maps to
        // 0. The effect is keyed on the remembered listState, so it starts only once while this
        // composable stays in the composition.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .collect { index ->
                val lastItemCount = listState.layoutInfo.totalItemsCount

                // If we are near the end of the list and it has not shrunk since the last load request
                if (lastItemCount - index <= 2 && lastItemCount >= previousItemCount) {
                    // Equal counts still pass the check, so scrolling away from the end and back
                    // again with the same number of rows requests another load. Only a list that
                    // has shrunk below the stored count is blocked.
                    previousItemCount = lastItemCount
                    onlLoadMoreItem()
                }
            }
    }
    LazyColumn(state = listState) {
        // This row takes index 0, so each notification's list index is one higher than its
        // position in item.
        item {
            BackItem {
                onBackClicked()
            }
        }
        items(item) { notification ->
            NotificationItem(item = notification, onNotificationClicked)
        }
        // While this row is shown it also counts in totalItemsCount, which the load check above
        // reads.
        if (isLoading) {
            item {
                SmallCircularProgressIndicatorLoader()
            }
        }
    }
}

/**
 * First row of the list: the same round back button as the sub-page toolbar, at the row's end.
 */
@Composable
fun BackItem(onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // The clip comes after the background, so it clips what IconButton draws inside it to the
        // same circle.
        IconButton(
            onClick = { onClick() },
            content = {
                Icon(
                    painter = SharedRes.images.arrow_right.get(),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize()
                )
            },
            modifier = Modifier.size(40.dp)
                .background(color = Color.White, CircleShape)
                .clip(CircleShape)
                .graphicsLayer {
                    // The arrow points the other way for "en", as in SubPagesToolbar.
                    if (appLang == "en") {
                        scaleX = -1f
                    }
                },
        )
    }
}

/**
 * Small accent spinner centred in a full-width row, shown under the list while a page loads.
 */
@Composable
fun SmallCircularProgressIndicatorLoader() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = AppInfoManager.accentColor
        )
    }
}
