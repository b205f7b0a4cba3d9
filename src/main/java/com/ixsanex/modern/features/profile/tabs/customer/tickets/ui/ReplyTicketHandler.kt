/*
 * Sends a ticket reply in one of two ways, depending on whether a file is attached. With a file,
 * it keeps the typed text in shared state and starts an upload. Without one, it sends the reply at
 * once with the ticket's id and status.
 */
package com.ixsanex.modern.features.profile.tabs.customer.tickets.ui

import androidx.compose.runtime.MutableState

import com.ixsanex.modern.features.profile.networking.model.ReplyTicketInputs
import com.ixsanex.modern.features.profile.tabs.customer.tickets.viewmodel.TicketsViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel

private class ReplyTicketHandler(
    private val profileRemoteViewModel: ProfileRemoteViewModel,
    private val ticketsViewModel: TicketsViewModel,
    private val ticketId: String,
    private val ticketStatus: String,
    private val ticketReplayContent: MutableState<String>
) : (String, ByteArray?) -> Unit {
    override fun invoke(content: String, file: ByteArray?) {
        if (file != null) {
            // The upload call gets only the bytes and an empty string, so the reply text is kept
            // in this state.
            ticketReplayContent.value = content
            profileRemoteViewModel.uploadFile(file, "")
        } else {
            ticketsViewModel.replayTicket(ReplyTicketInputs(ticketId, ticketStatus, content))
        }
    }
}
