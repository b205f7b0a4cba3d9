/*
 * Serializable sign-up input whose user name is written under the key uname; having no defaults,
 * all three fields are required when decoding.
 */
package com.ixsanex.modern.features.auth.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignUpInputModel(
    @SerialName("uname")
    val userName : String,
    val mobile: String,
    val pass: String
)
