package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A WooCommerce (wc/v3) customer with its billing and shipping addresses. Every field has a
 * default, so partial JSON decodes.
 */
@Serializable
data class CustomerModel(
    val id: Int = 0,
    val email: String? = null,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    val username: String? = null,
    val billing: CreateOrderModel.Billing? = null,
    val shipping: CreateOrderModel.Shipping? = null
)
