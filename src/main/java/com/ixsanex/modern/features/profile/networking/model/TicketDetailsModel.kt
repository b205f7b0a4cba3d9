/*
 * Decodes a ticket-details response with kotlinx.serialization, where defaults turn missing keys
 * into empty strings, zero or an empty reply list.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketDetailsModel(
    val data: Data = Data(),
    val status: Int = 0
) {
    /**
     * SerialName maps snake-case JSON keys such as post_title and status_fa onto camel-case
     * properties.
     */
    @Serializable
    data class Data(
        val content: String = "",
        val date: String = "",
        val id: String = "",
        @SerialName("post_title")
        val postTitle: String = "",
        @SerialName("post_id")
        val postId: String = "",
        @SerialName("local_date")
        val localDate: String = "",
        val reciver: String = "",
        val replies: List<Reply> = listOf(),
        val sender: String = "",
        val status: String = "",
        @SerialName("status_fa")
        val statusFa: String = "",
        val title: String = "",
        val updated: String = ""
    )

    /**
     * Unlike Data, a reply field whose key is missing stays null rather than becoming an empty
     * string.
     */
    @Serializable
    data class Reply(
        val content: String? = null,
        val date: String? = null,
        @SerialName("local_date")
        val localDate: String? = null,
        val sender: String? = null
    )
}
