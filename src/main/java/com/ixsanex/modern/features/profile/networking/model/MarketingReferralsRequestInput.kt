/*
 * Kotlinx-serializable pagination input holding an optional page number and count, both defaulting
 * to null.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.Serializable

@Serializable
data class MarketingReferralsRequestInput(
    val paged: Int? = null, // pagination
    val count: Int? =null
)
