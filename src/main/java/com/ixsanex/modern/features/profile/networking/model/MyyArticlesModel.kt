/*
 * Kotlinx.serialization models for a paged article list: a status envelope wraps a page with total
 * pages, count and items. Defaults let missing JSON keys decode to zero, empty string or empty
 * list.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyyArticlesModel constructor(
    val data: Data = Data(),
    val status: Int = 0
) {
    @Serializable
    data class Data constructor(
        @SerialName("all_pages")
        val allPages: Int = 0,
        val count: Int = 0,
        val items: List<Item> = emptyList()
    ) {
        /**
         * Item's status is a String, unlike the envelope's Int status.
         */
        @Serializable
        data class Item constructor(
            val id: Int = 0,
            @SerialName("image_url")
            val imageUrl: String = "",
            val status: String = "",
            val title: String = "",
            val views: Int = 0
        )
    }
}
