/*
 * Models a product author response as a numeric status alongside a nested author record read from
 * snake_case JSON keys.
 */
package com.ixsanex.modern.features.product.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode to an empty record and a zero status instead of failing.
 */
@Serializable
data class ProductAuthorModel(
    val data: Data = Data(),
    val status: Int = 0,
) {
    @Serializable
    data class Data(
        @SerialName("author_avatar")
        val authorAvatar: String = "",
        @SerialName("author_id")
        val authorId: String = "",
        @SerialName("author_name")
        val authorName: String = ""
    )
}
