/*
 * Carries the fields of a discount code to create, serialized with kotlinx.serialization, where
 * every field is optional and defaults to null.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateDiscountCodeInput(
    val code: String? = null,
    val amount: String? = null,
    @SerialName("discount_type")
    val type: String? = null,
    @SerialName("individual_use")
    val individualUse: Boolean? = null,
    @SerialName("product_ids")
    val productIds: List<Int>? = null,
    @SerialName("date_expires")
    val expireDate: String? = null,
)
