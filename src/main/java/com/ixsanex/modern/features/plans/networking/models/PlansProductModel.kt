/*
 * Models a paged response for kotlinx.serialization: a nullable status plus a data block holding
 * page and count totals and a list of items.
 */
package com.ixsanex.modern.features.plans.networking.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlansProductModel(
    @SerialName("data")
    val `data`: Data = Data(),
    @SerialName("status")
    val status: Int? = null
) {
    /**
     * A response without an items key decodes to an empty list, not null.
     */
    @Serializable
    data class Data(
        @SerialName("all_pages")
        val allPages: Int? = null,
        @SerialName("count")
        val count: Int? = null,
        @SerialName("items")
        val items: List<Item> = listOf()
    )

    /**
     * Absent keys take the defaults below, so an item without an id reads as -1 and one without
     * access reads as false.
     */
    @Serializable
    data class Item(
        @SerialName("access")
        val access: Boolean = false,
        @SerialName("id")
        val id: Int = -1,
        @SerialName("image")
        val image: String = "",
        @SerialName("title")
        val title: String = ""
    )
}
