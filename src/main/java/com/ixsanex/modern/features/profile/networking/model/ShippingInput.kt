package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.Serializable

/**
 * Property names double as JSON keys, as in BillingInput; a null field is left out of the body.
 */
@Serializable
data class ShippingInput(
    val address_1: String? = null,
    val address_2: String? = null,
    val city: String? = null,
    val company: String? = null,
    val country: String? = null,
    val first_name: String? = null,
    val last_name: String? = null,
    val postcode: String? = null,
    val state: String? = null
)
