/*
 * Renders the purchase history as a scrolling list. PurchaseHistoryElement builds a LazyColumn
 * with one PurchaseHistoryItem for each entry in transactionsModel.data.items. Each item is a 50dp
 * row: the description fills the left side, and the amount in toman sits above the date on the
 * right. A thin divider is drawn along the bottom of each row. Colours and text styles come from
 * AppColors, AppTypography and AppInfoManager.accentColor.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.purchase.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.features.profile.networking.model.TransactionsModel
import com.ixsanex.modern.resources.DateTime
import com.ixsanex.modern.resources.formatNumber
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

@Composable
fun PurchaseHistoryItem(transactionsModel: TransactionsModel.Item) {
    // A Box is used so the Divider can be pinned to the bottom edge while the Row fills the same
    // 50dp area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(start = 18.dp, end = 18.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the Column take its natural width first and gives this text the
            // rest, so a long description is cut to one ellipsized line instead of pushing the
            // amount off screen.
            Text(
                text = transactionsModel.text,
                modifier = Modifier.weight(1f),
                color = AppColors().title6E6E6E,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography().body12.copy(fontWeight = FontWeight.Bold)
            )
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The amount is turned into a Long before formatNumber, and the localized toman
                // label is appended after a single space.
                Text(
                    text = formatNumber(transactionsModel.amount.toLong()) + " " + stringResource(SharedRes.strings.toman),
                    color = AppInfoManager.accentColor,
                    style = AppTypography().body12
                )
                // The stored timestamp is parsed with the ISO-like pattern and shown as
                // year/month/day only, which drops the time part.
                Text(
                    text = DateTime.getFormattedDate(
                        transactionsModel.date,
                        "yyyy-MM-dd'T'HH:mm:ss",
                        "yyyy/MM/dd"
                    ),
                    color = AppInfoManager.accentColor,
                    style = AppTypography().body12
                )
            }
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            thickness = 1.dp,
            color = AppColors().grayF0F0F0
        )
    }
}

@Composable
fun PurchaseHistoryElement(transactionsModel: TransactionsModel) {
    // Padding comes before background, so the 18dp side strips stay outside the white fill.
    // Together with each item's own 18dp padding, the text sits 36dp in from each edge.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 18.dp, end = 18.dp)
            .background(
                color = AppColors().white
            )
    ) {
        // Items are built by index, so an empty items list shows an empty column.
        items(transactionsModel.data.items.size) {
            PurchaseHistoryItem(
                transactionsModel.data.items[it]
            )
        }
    }
}
