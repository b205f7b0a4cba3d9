/*
 * Describes an article-detail JSON response for kotlinx.serialization; every field has a default,
 * so absent keys decode to zero or empty values instead of failing.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArticleDetailModel(
    val `data`: Data = Data(),
    val status: Int = 0
) {
    /**
     * The snake-case keys image_id and image_url map onto camelCase properties through SerialName.
     */
    @Serializable
    data class Data(
        val cats: List<Int> = listOf(),
        val content: String = "",
        @SerialName("image_id")
        val imageId: String = "",
        @SerialName("image_url")
        val imageUrl: String = "",
        val reject: String = "",
        val tags: List<Int> = listOf(),
        val title: String = ""
    )
}
