/*
 * A serializable login payload carrying a username and password; the username is serialized under
 * the key "login", and the password under "pass".
 */
package com.ixsanex.modern.features.auth.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginInputModel(
    @SerialName(value = "login")
    val userName: String,
    /**
     * Password
     */
    val pass: String,
)
