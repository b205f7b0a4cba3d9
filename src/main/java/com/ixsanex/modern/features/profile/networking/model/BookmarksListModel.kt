/*
 * Holds a bookmarks response decoded with kotlinx.serialization: an optional status plus a data
 * object that lists products. Every field has a default, so a missing key does not fail decoding.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookmarksListModel(
    val data: Data= Data(),
    val status: Int?=null
){
    @Serializable
    data class Data(
        val products: List<Product> = listOf()
    )

    @Serializable
    data class Product(
        val image: String="",
        @SerialName("post_id")
        val postId: Int=0,
        val price: String="",
        val title: String=""
    )
}
