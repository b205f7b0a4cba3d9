/*
 * Renders a customer's downloadable products as a scrolling list of cards, each showing remaining
 * downloads, access expiry, product name and link. UserDownloadsElement builds the list from a
 * header row plus one UserDownloadsItem per entry and passes both callbacks through unchanged.
 * Each item reads only its DownloadsModelItem and holds no state of its own. Pressing an item's
 * buttons hands the file's link and name, or just the link, back to the caller, which decides what
 * downloading or copying means.
 */
package com.ixsanex.modern.features.profile.tabs.customer.orders.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.features.profile.networking.model.DownloadsModelItem
import com.ixsanex.modern.resources.DateTime
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

/**
 * Draws one download entry; the callbacks receive values taken from downloadItem.file, not from
 * the downloadUrl text shown in the card.
 */
@Composable
fun UserDownloadsItem(
    downloadItem: DownloadsModelItem,
    onDownloadClicked: (downloadLink: String, fileName: String) -> Unit,
    onCopyToClipboardClicked: (downloadLink: String) -> Unit,
) {
    // The Box lets the action buttons be layered over the card instead of stacked below it.
    Box {
        // The 16dp outer padding leaves a margin around the card, and the overlaid buttons sit
        // inside that margin at the bottom.
        Card(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = AppColors().white
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 6.dp,
            )
        ) {
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                // SpaceBetween pushes the remaining-downloads column to the left edge and the
                // expiry column to the right edge.
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(SharedRes.strings.remaining_downloads),
                            color = AppColors().title6E6E6E,
                            style = AppTypography().body13
                        )
                        // The value "unlimited" is shown as the infinity sign; any other value is
                        // shown as its own text.
                        Text(
                            text = downloadItem.downloadsRemaining
                                .let { if (it == "unlimited") "\u221e" else it }
                                .toString(),
                            color = AppColors().black201F20,
                            style = AppTypography().body13
                        )
                    }
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(SharedRes.strings.expiration_date),
                            color = AppColors().title6E6E6E,
                            style = AppTypography().body13
                        )
                        // The value "never" is shown as a localized word instead of being parsed
                        // as a date.
                        val expiryDate = if (downloadItem.accessExpires == "never") {
                            stringResource(SharedRes.strings.never1)
                        } else {
                            // Parses a timestamp without a zone suffix and reformats it to
                            // year/month/day with slashes, dropping the time part.
                            DateTime.getFormattedDate(
                                downloadItem.accessExpires.toString(),
                                "yyyy-MM-dd'T'HH:mm:ss",
                                "yyyy/MM/dd"
                            )
                        }
                        Text(
                            text = expiryDate,
                            color = AppColors().black201F20,
                            style = AppTypography().body13
                        )

                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                // The clip runs before the background, so the gray fill is cut to the 8dp rounded
                // corners.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                            AppColors().grayF0F0F0
                        )
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The weight of 1f lets the name take all width left in the row, so a long
                        // name is cut to one line ending in an ellipsis instead of pushing the row
                        // wider.
                        Text(
                            text = downloadItem.downloadName.toString(),
                            style = AppTypography().titleRegular,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.weight(1f).padding(8.dp)
                        )
                    }

                }
                Spacer(modifier = Modifier.height(8.dp))
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                            AppColors().grayF0F0F0
                        )
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Shows the downloadUrl field, which the buttons below do not use;
                        // minLines and maxLines of 1 keep this box one line tall even when the
                        // text is empty.
                        Text(
                            text = downloadItem.downloadUrl.toString(),
                            style = AppTypography().titleBold,
                            minLines = 1,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.weight(1f).padding(8.dp)
                        )
                    }

                }
            }


        }
        // BottomCenter places the buttons over the lower edge of the card area, centred
        // horizontally within the Box.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.align(Alignment.BottomCenter).padding(top = 15.dp)
        ) {
            // When file or one of its fields is null, toString turns it into the text "null", so
            // the callback gets that text rather than an empty value.
            IconButton(
                onClick = {
                    onDownloadClicked(
                        downloadItem.file?.file.toString(),
                        downloadItem.file?.name.toString()
                    )
                },
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(35.dp)
                    .background(AppColors().green1C9445, CircleShape)
                    .clip(CircleShape)
            ) {
                ComposableSingletonsUserDownloadsItemKt.downloadIcon()
            }
            // Unlike the download button, a missing link falls back to an empty string here.
            IconButton(
                onClick = {
                    onCopyToClipboardClicked(downloadItem.file?.file ?: "")
                },
                modifier = Modifier
                    .size(35.dp)
                    .background(AppInfoManager.accentColor, CircleShape)
                    .clip(CircleShape)
                    .padding(start = 12.dp, end = 12.dp)
            ) {
                ComposableSingletonsUserDownloadsItemKt.copyIcon()
            }
        }
    }

}

/**
 * Lists all entries under one heading; an empty list still shows the heading.
 */
@Composable
fun UserDownloadsElement(
    downloadList: List<DownloadsModelItem>,
    onDownloadClicked: (downloadLink: String, fileName: String) -> Unit,
    onCopyToClipboardClicked: (downloadLink: String) -> Unit

) {
    LazyColumn {
        item {
            Text(
                text = stringResource(SharedRes.strings.my_downloadable_products),
                style = AppTypography().titleBold,
                modifier = Modifier.padding(horizontal = 25.dp)
            )
        }
        // Items are created by index with no key, so Compose tracks each card by its position in
        // the list, not by identity.
        items(downloadList.size) { index ->
            UserDownloadsItem(
                downloadItem = downloadList[index],
                onDownloadClicked = onDownloadClicked,
                onCopyToClipboardClicked = onCopyToClipboardClicked
            )
        }
    }
}
