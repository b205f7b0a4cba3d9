/*
 * Shows a customer's support tickets and lets them open one or register a new one. On first
 * composition it asks the tickets view model for the ticket contacts and the ticket history. Both
 * results arrive as Loadable state flows that are collected here and turned into local values on
 * every recomposition. Boolean remembered state then picks between a spinner, an empty-state view
 * and the history list, and decides which bottom sheet or snackbar shows. A registration's result
 * is read only after its job completes, and the history is then fetched again.
 */
package com.ixsanex.modern.features.profile.tabs.customer.tickets.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.common.component.MlmSnackbar
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.networking.model.ContactModel
import com.ixsanex.modern.features.profile.networking.model.TicketsModel
import com.ixsanex.modern.features.profile.tabs.customer.tickets.TicketsComponent

import dev.icerock.moko.resources.compose.stringResource

@Composable
fun TicketsScreen(component: TicketsComponent) {
    var isLoading by remember { mutableStateOf(false) }

    var isSendingTicket by remember { mutableStateOf(false) }
    var sendingTicketFailed by remember { mutableStateOf(false) }
    var ticketsEmpty by remember { mutableStateOf(false) }
    var showSendNewTicketBottomSheet by remember { mutableStateOf(false) }
    var showTicketDetailsBottomSheet by remember { mutableStateOf(false) }
    // These two are plain locals, not remembered, so each recomposition starts from defaults and
    // refills them from the collected Success values below.
    var ticketsModel = TicketsModel()
    var contact = ContactModel()
    var selectedTicketId by remember { mutableStateOf("") }
    var selectedTicketStatus by remember { mutableStateOf("") }

    // The constant key makes the effect run once when the screen enters composition;
    // recompositions do not restart it. The contact request uses the profile id and mobile as they
    // are at that moment.
    LaunchedEffect(true) {
        component.getTicketsViewModel().ticketContacts(
            component.getProfileSharedViewModel().getProfileInfo().value.data.id.toString(),
            component.getProfileSharedViewModel().getProfileInfo().value.data.mobile
        )
        component.getTicketsViewModel().ticketsHistory()
    }

    val ticketContact by component.getTicketsViewModel().ticketContacts.collectAsState()
    when(ticketContact) {
        is Loadable.Success -> {
            // Any state other than Success leaves contact at its default, which is what the
            // new-ticket sheet then receives.
            contact = (ticketContact as Loadable.Success<ContactModel>).data

        }
        else -> {}
    }

    val ticketsHistory by component.getTicketsViewModel().ticketsHistory.collectAsState()
    // Loadable.Loading is compared by equality, so this is true only while the history request is
    // in flight, including the refetch after a registration.
    isLoading = ticketsHistory == Loadable.Loading
    when (ticketsHistory) {
        is Loadable.Success -> {
            val ticketsHistorySuccess = (ticketsHistory as Loadable.Success<TicketsModel>)
            // An empty Success shows the empty-state view. ticketsModel keeps its default in that
            // case; a later Success with tickets shows the list again.
            if (ticketsHistorySuccess.data.cryptData.items.isEmpty()) {
                ticketsEmpty = true
            } else {
                ticketsEmpty = false
                ticketsModel = ticketsHistorySuccess.data
            }
        }
        else -> {}
    }
    if (showSendNewTicketBottomSheet) {
        SendNewTicketBottomSheet(
            contact,
            {
                showSendNewTicketBottomSheet = false
            },
            {
                // History is requested again once the registration is done, so the list picks up
                // the new ticket; the snackbar then tells whether it was registered.
                component.getTicketsViewModel().registerTicket(it)
                    .invokeOnCompletion {
                        // The completion handler sees the final register state. A Success sets the
                        // success flag; any other state leaves it false and sets the failure flag
                        // instead, so exactly one snackbar appears.
                        isSendingTicket = component.getTicketsViewModel().registerTicket.value is Loadable.Success
                        sendingTicketFailed = !isSendingTicket
                        component.getTicketsViewModel().ticketsHistory()
                    }
                // The sheet closes at once, without waiting for the job, so the result comes back
                // only through the snackbar.
                showSendNewTicketBottomSheet = false
            }
        )
    }
    if (showTicketDetailsBottomSheet) {
        // The user's own names tell their replies apart from the answers.
        val profile = component.getProfileSharedViewModel().getProfileInfo().value.data
        // The selected id and status were stored by the row click before this flag was set, so the
        // sheet opens on the tapped ticket.
        TicketDetailsBottomSheet(
            component.getProfileRemoteViewModel(),
            component.getTicketsViewModel(),
            profile.login,
            profile.fname,
            profile.lname,
            selectedTicketId,
            selectedTicketStatus
        ) {
            showTicketDetailsBottomSheet = false
        }
    }
    if (isSendingTicket) {

        // Dismissing clears the flag, which removes the snackbar on the next recomposition.
        MlmSnackbar(
            message = stringResource(SharedRes.strings.ticket_registered_successfully),
            isError = false,
            onDismiss = { isSendingTicket = false }
        )
    }
    if (sendingTicketFailed) {
        MlmSnackbar(isError = true, isNetworkError = true, onDismiss = { sendingTicketFailed = false })
    }

    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // While loading, the spinner replaces both the empty view and the list, so the send button
        // is hidden too.
        if (isLoading) {
            Box(modifier = Modifier.fillMaxWidth().padding(top = 30.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = AppInfoManager.accentColor
                )
            }
        } else {
            if (ticketsEmpty) {
                TicketsAreEmpty(
                    onSendNewTicketClicked = { showSendNewTicketBottomSheet = true }
                )
            } else {
                // This button opens the same new-ticket sheet as the empty-state view, so both
                // paths share one registration flow.
                Button(
                    onClick = {
                        showSendNewTicketBottomSheet = true
                    },
                    modifier = Modifier.padding(
                        start = 15.dp, top = 0.dp,
                        end = 15.dp, bottom = 16.dp
                    ),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppInfoManager.accentColor
                    ),
                    contentPadding = PaddingValues(0.dp),
                    content = ComposableSingletonsTicketsScreenKt.sendNewTicketButtonLabel
                )

                TicketHistoryElement(ticketsModel) {
                    // Id and status are kept in remembered state so they outlive the recomposition
                    // that opening the sheet causes.
                    selectedTicketId = it.id
                    selectedTicketStatus = it.status
                    showTicketDetailsBottomSheet = true
                }
            }
        }
    }
}
