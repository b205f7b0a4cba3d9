/*
 * Renders a customer's orders as a scrolling list: a coloured header row with column titles, a
 * spacer, then one card per order showing its number, creation date, localized status and total.
 * UserOrdersElement builds the list and hands each tapped order from UserOrdersItem back to the
 * caller's callback. checkOrderStatus turns raw status strings into localized labels, and the date
 * pattern constants drive the date conversion in each card.
 */
package com.ixsanex.modern.features.profile.tabs.customer.orders.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel
import com.ixsanex.modern.resources.DateTime
import com.ixsanex.modern.resources.formatNumber
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

/**
 * Pattern used to parse an order's creation date, with a literal T between the date and time
 * parts.
 */
const val DATE_FORMAT_INPUT  = "yyyy-MM-dd'T'HH:mm:ss"
const val DATE_FORMAT_INPUT_YYYY_MM_DD_HH_MM_SS  = "yyyy-MM-dd HH:mm:ss"
/**
 * Slash-separated year/month/day pattern shown in each order card.
 */
const val DATE_FORMAT_OUTPUT = "yyyy/MM/dd"

/**
 * One tappable card per order with four columns in the same order as the header titles: number,
 * date, status, total.
 */
@Composable
fun UserOrdersItem(
    orderItem: CreateOrderModel,
    onOrdersClicked: (CreateOrderModel) -> Unit
) {
    // The 45dp height is fixed before the inner padding. The 8dp bottom padding therefore comes
    // out of it, leaving a 37dp card and an 8dp gap below it. Shadow, clip and background come
    // after that padding, so they cover only the inner card, which is inset 24dp on each side.
    val height = 45.dp
    val dividerWidth = 1.dp
    Box(
        modifier = Modifier
            .padding(start = 6.dp, end = 6.dp)
            .fillMaxWidth()
            .height(height)
            .padding(start = 18.dp, end = 18.dp, bottom = 8.dp)
            .shadow(elevation = 3.dp, shape = RoundedCornerShape(6.dp))
            .clip(RoundedCornerShape(6.dp))
            .background(AppColors().white)
            .clickable {
                // The whole model is passed back, so the caller decides what a tap does.
                onOrdersClicked(orderItem)
            },
        contentAlignment = Alignment.Center
    ) {

        // SpaceEvenly gives equal gaps around the four texts and three dividers; the header row
        // uses SpaceBetween instead.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        )
        {
            Text(
                "#".plus(orderItem.number),
                style = AppTypography().body12,
                color = AppColors().title6E6E6E
            )
            Divider(
                modifier = Modifier
                    .height(24.dp)
                    .width(dividerWidth),
                color = AppColors().grayF0F0F0,
                thickness = dividerWidth
            )

            // The date is stringified and converted from the input pattern to the yyyy/MM/dd
            // display pattern.
            Text(
                DateTime.getFormattedDate(
                    orderItem.dateCreated.toString(),
                    DATE_FORMAT_INPUT,
                    DATE_FORMAT_OUTPUT
                ),
                style = AppTypography().body12,
                color = AppColors().title6E6E6E
            )
            Divider(
                modifier = Modifier
                    .height(24.dp)
                    .width(dividerWidth),
                color = AppColors().grayF0F0F0,
                thickness = dividerWidth
            )
            // The status is stringified before lookup, and unknown values render as empty text.
            Text(
                checkOrderStatus(orderItem.status.toString()),
                style = AppTypography().body12,
                color = AppColors().title6E6E6E
            )
            Divider(
                modifier = Modifier
                    .height(24.dp)
                    .width(dividerWidth),
                color = AppColors().grayF0F0F0,
                thickness = dividerWidth
            )
            // A null total is replaced with "0", so formatNumber gets 0. Any non-null total must
            // be a plain integer string, because toLong throws NumberFormatException on input such
            // as "12.50".
            Text(
                formatNumber((orderItem.total ?: "0").toLong()),
                style = AppTypography().body12,
                color = AppColors().title6E6E6E
            )
        }
    }

}

/**
 * Title bar whose four labels line up by position with the columns of UserOrdersItem.
 */
@Composable
fun UserOrdersHeader() {
    val textColor = AppColors().white
    val dividerWidth = 1.dp
    // The 56dp height minus 12dp top and bottom padding leaves a 32dp bar. It is clipped to
    // rounded corners and filled with the app's accent colour.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(start = 18.dp, top = 12.dp, end = 18.dp, bottom = 12.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(AppInfoManager.accentColor),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        )
        {

            Text(
                stringResource(SharedRes.strings.orders),
                style = AppTypography().body14,
                color = textColor
            )
            Divider(
                modifier = Modifier
                    .height(24.dp)
                    .width(dividerWidth),
                color = textColor,
                thickness = dividerWidth
            )

            Text(
                stringResource(SharedRes.strings.date),
                style = AppTypography().body14,
                color = textColor
            )
            Divider(
                modifier = Modifier
                    .height(24.dp)
                    .width(dividerWidth),
                color = textColor,
                thickness = dividerWidth
            )
            Text(
                stringResource(SharedRes.strings.status),
                style = AppTypography().body14,
                color = textColor
            )
            Divider(
                modifier = Modifier
                    .height(24.dp)
                    .width(dividerWidth),
                color = textColor,
                thickness = dividerWidth
            )
            Text(
                stringResource(SharedRes.strings.total),
                style = AppTypography().body14,
                color = textColor
            )
        }
    }
}


@Composable
fun UserOrdersElement(
    userOrders: List<CreateOrderModel>,
    onOrdersClicked: (CreateOrderModel) -> Unit
) {
    // The header and spacer are ordinary list items, so they scroll away with the orders rather
    // than staying pinned.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp, bottom = 18.dp)
    ) {
        item {
            UserOrdersHeader()
        }
        item {
            Spacer(modifier = Modifier.height(18.dp))
        }
        // Rows are created by index count, and each one reads its order from the list at that
        // index.
        items(userOrders.size) { index ->
            UserOrdersItem(
                userOrders[index]
            ) {
                onOrdersClicked(it)
            }
        }
    }
}


/**
 * This is marked composable because stringResource must be called during composition, so it can
 * only be used from other composables.
 */
@Composable
fun checkOrderStatus(
    orderStatus: String
): String {
    // Matching is exact and case-sensitive. "pending" and "on-hold" share one label, and any other
    // value yields an empty string.
    val orderStatusValue = when (orderStatus) {
        "completed" -> {
            stringResource(SharedRes.strings.completed)
        }

        "pending", "on-hold" -> {
            stringResource(SharedRes.strings.pending)
        }

        "failed" -> {
            stringResource(SharedRes.strings.failed)
        }

        "refunded" -> {
            stringResource(SharedRes.strings.refunded)
        }

        "trash" -> {
            stringResource(SharedRes.strings.trash)
        }

        "processing" -> {
            stringResource(SharedRes.strings.processing)
        }

        "cancelled" -> {
            stringResource(SharedRes.strings.cancelled)
        }

        else -> {
            ""
        }

    }
    return orderStatusValue
}
