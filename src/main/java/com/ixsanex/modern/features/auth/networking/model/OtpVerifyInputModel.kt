/*
 * Serializable payload of a login, encoded under the key "login", plus a code field kept under its
 * own name.
 */
package com.ixsanex.modern.features.auth.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OtpVerifyInputModel(
    @SerialName("login")
    val mobileLogin: String,
    val code: String,
)
