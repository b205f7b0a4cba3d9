/*
 * Shows one order in a modal bottom sheet that opens fully expanded and reports dismissal through
 * a callback. The sheet first shows a centered heading and a one-sentence summary of the order's
 * id, modified date and status. Below that, a raised card lists the order's billing fields and its
 * total, each as a label-and-value row built by OrderDetailsCardContent. Missing order fields are
 * turned into empty strings or zero before display, so a partly filled order still renders.
 */
package com.ixsanex.modern.features.profile.tabs.customer.orders.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel
import com.ixsanex.modern.resources.DateTime
import com.ixsanex.modern.resources.formatNumber
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderDetailsBottomSheet(orderDetails: CreateOrderModel, onDialogDismiss: () -> Unit) {
    // With skipPartiallyExpanded set, the sheet has no half-open stop and goes straight to its
    // expanded state.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The sheet is capped at 40% of the screen height.
    ModalBottomSheet(
        onDismissRequest = { onDialogDismiss() },
        Modifier.fillMaxHeight(0.4f),
        sheetState = bottomSheetState,
        containerColor = AppColors().white,
        dragHandle = ComposableSingletonsOrderDetailsBottomSheetKt.orderDetailsDragHandle
    ) {
        // Both texts sit in this column, and the card after it stacks below inside the sheet's own
        // column layout.
        Column(
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, bottom = 18.dp),
                text = stringResource(SharedRes.strings.order),
                style = AppTypography().title18.copy(fontWeight = FontWeight.Bold),
                color = AppColors().black201F20,
                textAlign = TextAlign.Center
            )

            // Builds one sentence: the order label, id, date phrase, formatted date, status
            // phrase, status text and closing phrase. The timestamp is read as
            // yyyy-MM-dd'T'HH:mm:ss and shown as yyyy/MM/dd, so the time of day is dropped. A null
            // date or status is passed on as an empty string.
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = "${stringResource(SharedRes.strings.order)} ${orderDetails.id} ${
                    stringResource(
                        SharedRes.strings.in_date_of
                    )
                }  ${
                    DateTime.getFormattedDate(
                        orderDetails.dateModified ?: "",
                        "yyyy-MM-dd'T'HH:mm:ss",
                        "yyyy/MM/dd"
                    )
                } ${stringResource(SharedRes.strings.in_status_of)} ${
                    checkOrderStatus(
                        orderDetails.status ?: ""
                    )
                } ${stringResource(SharedRes.strings.place_in)}",
                style = AppTypography().title15.copy(fontWeight = FontWeight.Bold),
                color = AppColors().black201F20
            )
        }

        // The card follows the summary column in the sheet and is inset 32dp on every side.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp, vertical = 32.dp),
            shape = RoundedCornerShape(8.dp),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 10.dp
            ),
            colors = androidx.compose.material3.CardDefaults.cardColors(
                containerColor = AppColors().white
            )
        ) {
            OrderDetailsCardContent(orderDetails = orderDetails)
        }
    }
}

/**
 * Body of the order card: the billing details the order was placed with, then its total.
 */
@Composable
fun OrderDetailsCardContent(orderDetails: CreateOrderModel) {
    // A null billing block is swapped for a default Billing so that each field can be read
    // directly. Its missing values then show as blank rows rather than hiding the rows.
    val billing = orderDetails.billing ?: CreateOrderModel.Billing()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each pair links a label resource to its value, and the rows appear in this list's order.
        // The total string must hold a whole number for toLong. A null total is read as "0", and
        // the formatted amount is followed by the currency word.
        listOf(
            SharedRes.strings.f_name to billing.firstName,
            SharedRes.strings.l_name to billing.lastName,
            SharedRes.strings.phone_number to billing.phone,
            SharedRes.strings.email to billing.email,
            SharedRes.strings.living_city to billing.city,
            SharedRes.strings.address to billing.address1,
            SharedRes.strings.postal_code to billing.postcode,
            SharedRes.strings.total to formatNumber((orderDetails.total ?: "0").toLong()) + " " + stringResource(SharedRes.strings.toman)
        ).forEach { (title, value) ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // SpaceBetween puts this label at the row's start and the value at its end.
                Text(
                    text = stringResource(title),
                    style = AppTypography().body14,
                    color = AppColors().title6E6E6E
                )
                // Null values render as empty text, but the row and its label still appear.
                Text(
                    text = value.orEmpty(),
                    style = AppTypography().body14.copy(fontWeight = FontWeight.Bold),
                    color = AppColors().black201F20
                )
            }
        }
    }
}
