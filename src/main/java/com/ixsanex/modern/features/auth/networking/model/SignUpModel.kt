package com.ixsanex.modern.features.auth.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing "data", status or user_id decode as defaults (user_id 0).
 */
@Serializable
data class SignUpModel(
    val data: Data = Data(),
    val status: Int = 0
) {
    @Serializable
    data class Data(
        @SerialName("user_id")
        val userId: Int = 0
    )
}
