/*
 * Serializable buy-plan parameters whose plansId maps to the JSON key plan_id and defaults to 1.
 */
package com.ixsanex.modern.features.plans.networking.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BuyNewPlanParams(
    @SerialName("plan_id")
    val plansId: Int = 1
)
