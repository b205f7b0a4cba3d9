/*
 * Serializable payload whose mobileLogin property is encoded under the JSON key "login".
 */
package com.ixsanex.modern.features.auth.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OtpInputModel(
    @SerialName("login")
    val mobileLogin: String,
)
