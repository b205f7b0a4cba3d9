/*
 * Serializable payload whose mobile property is encoded under the JSON key "login", as in the two
 * OTP models.
 */
package com.ixsanex.modern.features.auth.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecoverPasswordInputModel(
    @SerialName("login")
    val mobile: String,
)
