/*
 * Kotlinx-serializable ticket-creation input of six optional strings, each defaulting to null;
 * post_id is serialized under that exact snake_case name.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.Serializable

@Serializable
data class NewTicketInputs(
    val recipient: String? = null,
    val subject: String? = null,
    val content: String? = null,
    val unit: String? = null,
    val post_id: String? = null,
    val title: String? = null
)
