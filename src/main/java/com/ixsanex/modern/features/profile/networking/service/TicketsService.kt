/*
 * Support-ticket client: a paged ticket list, one ticket's details, replying, opening a ticket and
 * a contacts lookup. Each method is a POST that sends the caller's header map as headers. Reply
 * and new-ticket data go in the body, while ids and lookup fields are query parameters.
 */
package com.ixsanex.modern.features.profile.networking.service

import com.ixsanex.modern.features.profile.networking.model.ContactModel
import com.ixsanex.modern.features.profile.networking.model.NewTicketInputs
import com.ixsanex.modern.features.profile.networking.model.OkModel
import com.ixsanex.modern.features.profile.networking.model.ReplyTicketInputs
import com.ixsanex.modern.features.profile.networking.model.TicketDetailsModel
import com.ixsanex.modern.features.profile.networking.model.TicketsModel
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.HeaderMap
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

interface TicketsService {

    /**
     * perPage is sent under the query name count, and the defaults ask for page 1 of 100 tickets.
     */
    @POST("tickets/search")
    suspend fun getTickets(
        @Query("paged") page: Int = 1,
        @Query("count") perPage: Int = 100,
        @HeaderMap params: Map<String, String>
    ): TicketsModel

    @POST("tickets/details")
    suspend fun ticketDetails(
        @Query("ticket_id") ticketId: String,
        @HeaderMap header: Map<String, String>
    ): TicketDetailsModel

    @POST("tickets/reply")
    suspend fun replyTicket(
        @Body replyTicketInputs: ReplyTicketInputs,
        @HeaderMap header: Map<String, String>,
    ): OkModel

    /**
     * userName, mobile and pass are all required strings, sent as the query parameters uname,
     * mobile and pass.
     */
    @POST("tickets/contacts")
    suspend fun getContacts(
        @Query("uname") userName: String,
        @Query("mobile") mobile: String,
        @Query("pass") pass: String,
        @HeaderMap header: Map<String, String>,
    ): ContactModel

    @POST("tickets/new")
    suspend fun sendTicket(
        @Body newTicketInputs: NewTicketInputs,
        @HeaderMap params: Map<String, String>
    ): OkModel

}
