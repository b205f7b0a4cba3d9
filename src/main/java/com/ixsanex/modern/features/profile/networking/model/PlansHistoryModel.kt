/*
 * Decodes a paged plans-history response with kotlinx.serialization. A top-level status wraps
 * Data, whose items each carry their plan's details in PlanData. Every property has a default, so
 * keys missing from the JSON decode to empty or zero values.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlansHistoryModel(
    val data: Data = Data(),
    val status: Int = 0,
) {
    /**
     * all_pages is decoded as a String, while count is an Int.
     */
    @Serializable
    data class Data(
        @SerialName("all_pages")
        val allPages: String = "",
        val count: Int = 0,
        val items: List<Item> = emptyList(),
    )

    /**
     * Keys such as plan_data and status_fa map to camelCase properties through SerialName.
     */
    @Serializable
    data class Item(
        val date: String = "",
        val id: String = "",
        @SerialName("plan_data")
        val planData: PlanData = PlanData(),
        val status: String = "",
        @SerialName("status_fa")
        val statusFa: String = "",
        val time: String = "",
    )

    @Serializable
    data class PlanData(
        val count: Int = 0,
        val id: Int = 0,
        val name: String = "",
        val price: Int = 0,
        val text: String = "",
        val time: Int = 0,
    )
}
