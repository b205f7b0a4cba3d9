/*
 * Request body for a password reset, serialized under the JSON keys login, code and pass.
 */
package com.ixsanex.modern.features.auth.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordInputModel(
    @SerialName("login") val mobile: String,
    val code: String,
    @SerialName("pass") val password: String,
)
