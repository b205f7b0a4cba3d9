/*
 * Maps the auth endpoints' JSON reply with kotlinx.serialization, with the payload under data next
 * to a numeric status.
 */
package com.ixsanex.modern.features.auth.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reply of login and of the OTP request/verify calls: the tokens and the user id kept in Realm.
 */
@Serializable
data class LoginModel(
    val data: Data = Data(),
    val status: Int = 0,
) {
    /**
     * Because every field has a default, a reply that lacks data, or lacks any key within it,
     * still decodes to zeros and empty strings instead of failing.
     */
    @Serializable
    data class Data(
        @SerialName("access_token")
        val accessToken: String = "",
        @SerialName("refresh_token")
        val refreshToken: String = "",
        @SerialName("expires_in")
        val expiresIn: Int = 0,
        @SerialName("user_id")
        val userId: Int = 0,
    )
}
