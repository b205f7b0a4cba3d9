/*
 * Models a JSON ticket-list response as kotlinx.serialization classes: a numeric status plus a
 * nested block holding a page total, a count and the ticket items.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the JSON decodes to that default instead of
 * failing.
 */
@Serializable
data class TicketsModel(
    @SerialName("crypt_data")
    val cryptData: CryptData = CryptData(),
    val status: Int = 0
) {
    /**
     * allPages is declared as a string defaulting to "0", unlike the numeric count.
     */
    @Serializable
    data class CryptData(
        @SerialName("all_pages")
        val allPages: String = "0",
        val count: Int = 0,
        val items: List<Item> = emptyList()
    )

    @Serializable
    data class Item(
        val date: String = "",
        val id: String = "",
        @SerialName("local_date")
        val localDate: String = "",
        val reciver: String = "",
        val sender: String = "",
        val status: String = "",
        @SerialName("status_fa")
        val statusFa: String = "",
        val title: String = "",
        val updated: String = ""
    )
}
