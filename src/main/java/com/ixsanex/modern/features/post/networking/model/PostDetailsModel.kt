/*
 * Decodes a post-details response with kotlinx.serialization into a status code wrapping one Data
 * payload, which holds text fields, view count, author, categories and tags; each property has a
 * default, so keys absent from the input decode to empty values or zero.
 */
package com.ixsanex.modern.features.post.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostDetailsModel (

    val data: Data = Data(),
    val status: Int = 0

) {

    @Serializable
    data class Category (

        val id: Int = 0,
        val name: String = ""

    )
    /**
     * Only the author fields are renamed, from snake_case keys; authorId stays a String while
     * Category and Tag ids are Int.
     */
    @Serializable
    data class Data (

        val category: List<Category> = listOf(),
        val date: String = "",
        val description: String = "",
        val image: String = "",
        @SerialName("author_id")
        val authorId: String = "",
        @SerialName("author_name")
        val authorName: String = "",
        val tags: List<Tag> = listOf(),
        val time: String = "",
        val title: String = "",
        val url: String = "",
        val views: Int = 0

    )
    @Serializable
    data class Tag (

        val id: Int = 0,
        val name: String = ""

    )
}
