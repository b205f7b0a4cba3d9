/*
 * Ticket reply payload with three string fields, none of which has a default.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.Serializable

@Serializable
data class ReplyTicketInputs(
    val parent: String,
    val status: String,
    val content: String
)
