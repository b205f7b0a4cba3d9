/*
 * Decodes a paged notifications response: a numeric status plus a Data payload. Every property has
 * a default, so absent JSON keys decode as zero, empty string or empty list.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationsModel(
    val data: Data = Data(),
    val status: Int = 0
) {
    /**
     * Reads the JSON key all_pages into allPages.
     */
    @Serializable
    data class Data(
        @SerialName("all_pages")
        val allPages: Int = 0,
        val count: Int = 0,
        val items: List<Item> = listOf()
    ) {
        /**
         * Reads local_date as a raw string, with no date parsing here.
         */
        @Serializable
        data class Item(
            val id: Int = 0,
            @SerialName("local_date")
            val localDate: String = "",
            val status: String = "",
            val title: String = ""
        )
    }
}
