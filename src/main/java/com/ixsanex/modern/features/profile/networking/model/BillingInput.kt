/*
 * Holds billing contact and address data as eleven nullable strings, serialized under their
 * snake_case property names.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding needs every key present, even when its value is null.
 */
@Serializable
data class BillingInput(
    val address_1: String?,
    val address_2: String?,
    val city: String?,
    val company: String?,
    val country: String?,
    val email: String?,
    val first_name: String?,
    val last_name: String?,
    val phone: String?,
    val postcode: String?,
    val state: String?
)
