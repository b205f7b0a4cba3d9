/*
 * Models a buy-plan payload with an optional status and data holding plan_id; the null defaults
 * let missing keys decode.
 */
package com.ixsanex.modern.features.plans.networking.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BuyNewPlanModel(
    val data: Data? = null,
    val status: Int? = null
) {
    @Serializable
    data class Data(
        @SerialName("plan_id")
        val planId: Int? = null
    )
}
