package com.ixsanex.modern.features.profile.tabs.customer.orders.ui

import androidx.compose.foundation.layout.Column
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
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

@Composable
fun OrderDetailsBottomSheet(orderDetails: CreateOrderModel, onDialogDismiss: () -> Unit) {
    // Shows one order in a modal sheet. Dismissal is reported only through onDialogDismiss, so the
    // caller decides whether to stop composing this sheet.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The sheet is capped at 40% of the screen height, and the empty dragHandle removes the
    // default handle.
    ModalBottomSheet(
        onDismissRequest = { onDialogDismiss() },
        Modifier.fillMaxHeight(0.4f),
        sheetState = bottomSheetState,
        containerColor = AppColors().white,
        dragHandle = {}
    ) {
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

            // Null dateModified or status is passed as "" so the summary line can still be built.
            // Dates are parsed as e.g. 2024-05-01T10:30:00 and shown as 2024/05/01.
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

        // The sheet content is a column, so this card stacks below the summary Column rather than
        // overlapping it.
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
