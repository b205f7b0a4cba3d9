package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.Serializable

/**
 * A new discount code as the vendor entered it; isPrivate is 0 for a public and 1 for a private
 * code.
 */
@Serializable
data class AddDiscountCode(
    val code: String = "",
    val amount: String = "",
    val discountType: String = "",
    val isPrivate: Int = 0,
    val productIds: Set<Int> = emptySet(),
    val expirationDate: String = ""
)
