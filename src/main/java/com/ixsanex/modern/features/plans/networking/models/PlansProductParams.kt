/*
 * Serializable parameters for a paged product listing of one plan, where the page defaults to 1
 * and the count to 20.
 */
package com.ixsanex.modern.features.plans.networking.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlansProductParams(
    val paged: Int= 1,
    val count: Int = 20,
    @SerialName("plan_id") val planId: Int
)
