/*
 * Wraps each ticket call to TicketsService in runCatching and attaches headers from
 * AuthenticationHelper.setHeader(), built anew on every request, so callers get a Result rather
 * than a thrown exception.
 */
package com.ixsanex.modern.features.profile.networking.repo

import com.ixsanex.modern.common.AuthenticationHelper
import com.ixsanex.modern.features.profile.networking.model.ContactModel
import com.ixsanex.modern.features.profile.networking.model.NewTicketInputs
import com.ixsanex.modern.features.profile.networking.model.OkModel
import com.ixsanex.modern.features.profile.networking.model.ReplyTicketInputs
import com.ixsanex.modern.features.profile.networking.model.TicketDetailsModel
import com.ixsanex.modern.features.profile.networking.model.TicketsModel
import com.ixsanex.modern.features.profile.networking.service.TicketsService

/**
 * Holds only the service reference, so its methods share no state and can be called repeatedly in
 * any order.
 */
class TicketsRepo(private val ticketsService: TicketsService) {
    /**
     * Header building runs inside runCatching, so an exception from setHeader also ends up as
     * Result.failure.
     */
    suspend fun newTicket(newTicketInputs: NewTicketInputs): Result<OkModel> = runCatching {
        ticketsService.sendTicket(newTicketInputs, AuthenticationHelper.setHeader())
    }
    suspend fun getTickets(): Result<TicketsModel> = runCatching {
        // paging arguments are left at their defaults
        ticketsService.getTickets(params = AuthenticationHelper.setHeader())
    }
    /**
     * Arguments go positionally, with a fixed "0" third, so their order must match the service's
     * parameter list.
     */
    suspend fun getTicketContacts(userName:String,phone: String): Result<ContactModel> = runCatching {
        ticketsService.getContacts(userName,phone,"0",AuthenticationHelper.setHeader())
    }
    /**
     * The ticket string is forwarded unchanged; an empty value is not checked here.
     */
    suspend fun ticketDetails(ticket:String): Result<TicketDetailsModel> = runCatching {
        ticketsService.ticketDetails(ticket,AuthenticationHelper.setHeader())
    }
    suspend fun replayTicket(replyTicketInputs: ReplyTicketInputs): Result<OkModel> = runCatching {
        ticketsService.replyTicket(replyTicketInputs, AuthenticationHelper.setHeader())
    }
}
