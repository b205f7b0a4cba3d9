/*
 * Describes a comments response for kotlinx.serialization: a status plus a Data block holding a
 * count and a list of comment items.
 */
package com.ixsanex.modern.features.product.networking.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent JSON keys decode to null, or to an empty Data, instead
 * of failing.
 */
@Serializable
data class CommentsModel(
    val `data`: Data = Data(),
    val status: Int? = null
) {
    @Serializable
    data class Data(
        val count: Int? = null,
        val items: List<Item>? = null
    ) {
        @Serializable
        data class Item(
            val avatar: String? = null,
            val comment: String? = null,
            val date: String? = null,
            val email: String? = null,
            val id: String? = null,
            val label: List<String>? = null,
            val name: String? = null,
            val parent: String? = null,
            val time: String? = null
        )
    }
}
