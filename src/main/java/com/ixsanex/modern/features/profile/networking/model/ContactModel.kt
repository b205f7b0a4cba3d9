/*
 * Serializable contact response with an optional status and a list of entries; any field absent
 * from the input takes its default.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContactModel(
    val data: List<Data> = emptyList(),
    val status: Int? = null,
) {
    @Serializable
    data class Data(
        val title: String = "",
        val vendor: String = "",
        @SerialName("post_id") val postId: Int = 0,
    )
}
