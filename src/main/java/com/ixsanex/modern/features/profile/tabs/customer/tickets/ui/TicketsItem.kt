/*
 * Renders a customer's ticket list as a two-column lazy grid of fixed-size cards.
 * TicketHistoryElement reads the items from ticketsModel.cryptData.items and hands each one, with
 * the same click callback, to TicketItem. TicketItem draws one card: a status icon, the title,
 * sender and receiver lines, a button, and a footer with the status text and id. The only way out
 * of a card is its button, which passes the card's own item back through
 * onShowTicketDetailsClicked. Nothing here holds state, so every recomposition rebuilds the cards
 * from the model.
 */
package com.ixsanex.modern.features.profile.tabs.customer.tickets.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.features.profile.networking.model.TicketsModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

@Composable
fun TicketItem(ticketItem: TicketsModel.Item, onShowTicketDetailsClicked: (TicketsModel.Item) -> Unit) {
    // Status is compared as a string, so any value other than "1" to "4", including an empty one,
    // falls back to the same icon as "2".
    val icon = when (ticketItem.status) {
        "1" -> SharedRes.images.ic_pen
        "2" -> SharedRes.images.ic_inbox
        "3" -> SharedRes.images.ic_check_circle
        "4" -> SharedRes.images.ic_closed
        else -> SharedRes.images.ic_inbox
    }

    // Padding comes before width and height, so the 216x210 dp card sits in a 224x219 dp footprint
    // (4+216+4 wide, 4+210+5 tall), and the shadow is drawn inside that margin. Shadow comes
    // before clip so the shadow is not cut off, and the background after clip is painted with the
    // rounded corners.
    Box(
        modifier = Modifier
            .padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 5.dp)
            .width(216.dp)
            .height(210.dp)
            .shadow(elevation = 4.dp, shape = RoundedCornerShape(5.dp))
            .clip(RoundedCornerShape(5.dp)) // Ensures content stays within the corners
            .background(AppColors().white),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is tinted with AppInfoManager.accentColor, the same color that fills the
            // button below, so both follow that one setting.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.padding(top = 12.dp),
                colorFilter = ColorFilter.tint(AppInfoManager.accentColor)
            )

            Text(
                text = ticketItem.title,
                modifier = Modifier.padding(top = 8.dp),
                color = AppColors().black201F20,
                style = AppTypography().body14
            )

            Row(
                modifier = Modifier.padding(top = 6.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The label comes from string resources and the value from the model, and no
                // separator is added between them, so the two texts sit directly next to each
                // other.
                Text(
                    text = stringResource(SharedRes.strings.sender),
                    color = AppColors().black201F20,
                    style = AppTypography().body12
                )

                Text(
                    text = ticketItem.sender,
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body12
                )
            }

            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(SharedRes.strings.receiver),
                    color = AppColors().black201F20,
                    style = AppTypography().body12
                )

                // Reads the model's reciver field, under that name.
                Text(
                    text = ticketItem.reciver,
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body12
                )
            }

            // The click hands the whole item, not just its id, to the callback. Zero content
            // padding lets the label content alone set the button's inner size.
            Button(
                onClick = {
                    onShowTicketDetailsClicked(ticketItem)
                },
                modifier = Modifier
                    .padding(start = 15.dp, top = 4.dp, end = 15.dp, bottom = 0.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
                contentPadding = PaddingValues(0.dp),
                content = ComposableSingletonsTicketsItemKt.showTicketButtonLabel
            )

            // fillMaxWidth together with SpaceBetween pushes the status group to the start and the
            // code group to the end of the card's width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 3.dp, top = 8.dp, end = 3.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(SharedRes.strings.status),
                        color = AppColors().moreButtonsD3D3D3,
                        style = AppTypography().body12
                    )

                    // statusFa is only displayed, while status above only picks the icon. The two
                    // come from separate fields and are never checked against each other.
                    Text(
                        text = ticketItem.statusFa,
                        color = AppColors().moreButtonsD3D3D3,
                        style = AppTypography().body12
                    )
                }

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(SharedRes.strings.code),
                        color = AppColors().moreButtonsD3D3D3,
                        style = AppTypography().body12
                    )

                    Text(
                        text = ticketItem.id,
                        color = AppColors().moreButtonsD3D3D3,
                        style = AppTypography().body12
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TicketHistoryElement(ticketsModel: TicketsModel, onShowTicketDetailsClicked: (TicketsModel.Item) -> Unit) {
    // Fixed(2) always lays out exactly two columns whatever the width, filling row by row, so five
    // items give three rows with a single card in the last.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2)
    ) {
        // Cells are built by index into cryptData.items with no keys, so cells are tracked by
        // position. An empty list gives an empty grid.
        items(ticketsModel.cryptData.items.size) { index ->
            TicketItem(ticketsModel.cryptData.items[index], onShowTicketDetailsClicked)
        }
    }
}
