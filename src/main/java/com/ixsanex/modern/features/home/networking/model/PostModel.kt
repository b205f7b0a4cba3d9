/*
 * Kotlinx-serialization models for a paged post list: a status wraps Data, which holds page totals
 * and Items, each tagged with Cats. Every field has a default, so missing JSON keys decode to
 * zero, empty text or empty lists.
 */
package com.ixsanex.modern.features.home.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostModel(
    val data: Data = Data(),
    val status: Int = 0
) {
    @Serializable
    data class Data(
        @SerialName("all_pages")
        val allPages: Int = 0,
        val count: Int = 0,
        val items: List<Item> = listOf()
    )

    @Serializable
    data class Item(
        val cats: List<Cat> = listOf(),
        val date: String = "",
        val excerpt: String = "",
        val id: Int = 0,
        val image: String = "",
        val time: String = "",
        val title: String = "",
        val url: String = "",
        val views: Int = 0
    )

    @Serializable
    data class Cat(
        val id: Int = 0,
        val name: String = ""
    )
}
