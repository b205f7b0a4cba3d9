/*
 * Models a plans response for kotlinx.serialization: a status plus Data holding Plan entries and
 * integers read from the JSON key active_plans. Every property has a default, so absent keys
 * decode to empty or zero values.
 */
package com.ixsanex.modern.features.plans.networking.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlansModel(
    val data: Data = Data(),
    val status: String = ""
) {
    @Serializable
    data class Data(
        @SerialName("active_plans")
        val activePlans: List<Int> = listOf(),
        val plans: List<Plan> = listOf()
    )

    @Serializable
    data class Plan(
        val count: Int = 0,
        val id: Int = 0,
        val limit: Int = 0,
        val name: String = "",
        val price: Int = 0,
        val text: String = "",
        val time: Int = 0
    )
}
