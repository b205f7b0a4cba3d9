/*
 * Serializable category-list response: a status plus a tree of Data nodes; the defaults let JSON
 * with missing keys still decode.
 */
package com.ixsanex.modern.features.categorize.groups.networking.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategoriesModel(
    val data: List<Data> = emptyList(),
    val status: Int = 0,
) {
    @Serializable
    data class Data(
        @SerialName("childs")
        val child: List<Data> = emptyList(),
        val count: Int = 0,
        val description: String = "",
        val id: Int = 0,
        val name: String = "",
    )
}
