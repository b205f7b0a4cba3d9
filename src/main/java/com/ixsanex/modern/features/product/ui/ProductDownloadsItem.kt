/*
 * Renders a scrollable list of download cards for one product. Each card shows the product name
 * and one download entry, with a download button and a copy button. ProductDownloadsElement passes
 * each entry of the list, by index, to ProductDownloadsItem, along with the shared product name
 * and both callbacks. Both buttons hand the entry's file value, as a string, to a callback from
 * the caller, so the caller decides what downloading or copying does.
 */
package com.ixsanex.modern.features.product.ui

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.themes.AppColors

/**
 * Draws one download entry as a card with a row of round action buttons laid over it; the same
 * product name is repeated on every card in the list.
 */
@Composable
fun ProductDownloadsItem(
    productName: String,
    downloadItem: ProductModel.Download,
    onDownloadClicked: ((String) -> Unit),
    onCopyToClipboardClicked: ((String) -> Unit),
) {
    // Box draws its children in order, so the button row declared after the card is painted on top
    // of it; TopStart applies only to the card, because the row sets its own alignment.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {

        // The 16dp outer padding lies inside the Box, so the bottom-centred button row sits in
        // that strip and overlaps the card's lower edge instead of being pushed below it.
        Card(
            shape = RoundedCornerShape(16.dp),
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            colors = CardDefaults.cardColors(AppColors().white),
            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
        ) {

            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {


                }

                Spacer(modifier = Modifier.height(8.dp))

                // Clipping comes before the background, so the gray fill is cut to the 8dp rounded
                // corners rather than drawn as a square.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors().grayF0F0F0)
                ) {
                    ProductNameContent(name = productName)
                }

                Spacer(modifier = Modifier.height(8.dp))

                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors().grayF0F0F0)
                ) {
                    // The whole download entry is passed on; only its file value is used by the
                    // buttons below.
                    DownloadFileContent(downloads = downloadItem)
                }
            }
        }

        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(top = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The file value is turned into a String with toString before the callback is called,
            // so the callback always gets a String, whatever type the field has.
            IconButton(
                onClick = {
                    onDownloadClicked(downloadItem.file.toString())
                },
                modifier = Modifier
                    .size(40.dp)
                    .background(Color.White, CircleShape)
                    .clip(CircleShape),
                content = {
                    Icon(
                        imageVector = Icons.Default.Download,
                        contentDescription = "Download",
                        tint = AppColors().colorPrimary
                    )
                })

            // Sends the same string as the download button, so a caller can copy exactly what a
            // download would fetch.
            IconButton(
                onClick = {
                    onCopyToClipboardClicked(downloadItem.file.toString())
                },
                modifier = Modifier
                    .size(40.dp)
                    .background(Color.White, CircleShape)
                    .clip(CircleShape)
                    .padding(start = 8.dp),
                content = {
                    Icon(
                        imageVector = Icons.Default.ContentCopy,
                        contentDescription = "Copy",
                        tint = AppColors().colorPrimary
                    )
                })
        }
    }
}

/**
 * Lists a heading followed by one card per download; with an empty list, only the heading is
 * shown.
 */
@Composable
fun ProductDownloadsElement(
    productName: String,
    downloadList: List<ProductModel.Download>,
    onDownloadClicked: ((String) -> Unit),
    onCopyToClipboardClicked: ((String) -> Unit),
) {
    LazyColumn {
        // The "my downloads" heading above the cards
        item(content = myDownloadsHeadingBody)

        // Items are created by count and read by index with no keys, so each card is tracked by
        // its position; reordering the list rebinds cards by position rather than following the
        // entries.
        items(downloadList.size) { index ->
            ProductDownloadsItem(
                productName,
                downloadList[index],
                onDownloadClicked,
                onCopyToClipboardClicked
            )
        }
    }
}
