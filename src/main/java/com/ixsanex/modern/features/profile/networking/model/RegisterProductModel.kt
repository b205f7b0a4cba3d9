/*
 * Decoded registration reply holding a status and a nested post id; any missing field decodes as
 * zero.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterProductModel(
    val data: Data = Data(),
    val status: Int = 0
) {
    @Serializable
    data class Data(
        @SerialName("post_id")
        val postId: Int = 0
    )
}
