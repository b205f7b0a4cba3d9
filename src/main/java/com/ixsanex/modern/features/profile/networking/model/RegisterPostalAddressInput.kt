/*
 * Holds account registration fields, with nullable billing and shipping inputs, as a payload that
 * kotlinx.serialization can encode and decode.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.Serializable

@Serializable
data class RegisterPostalAddressInput
    (
    val email: String?,
    val password: String?,
    val first_name: String?,
    val last_name: String?,
    val billing: BillingInput?,
    val shipping: ShippingInput?,
    val username: String?,
)
