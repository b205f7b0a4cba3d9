/*
 * Holds a serializable response with an optional status and nested data, where absent keys default
 * to null.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OkModel(
    val data: Data? = null,
    val status: Int? = null,
) {
    /**
     * The JSON key user_id fills userId.
     */
    @Serializable
    data class Data(
        @SerialName("user_id") val userId: Int? = null,
    )
}
