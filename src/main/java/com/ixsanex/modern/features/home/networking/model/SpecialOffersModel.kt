/*
 * Serializable response holding a status code and one page of products; defaults let absent JSON
 * keys decode as zero or empty.
 */
package com.ixsanex.modern.features.home.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpecialOffersModel(
    val data: Data = Data(),
    val status: Int = 0
) {
    /**
     * The JSON key all_pages maps to allPages; the other fields keep their Kotlin names.
     */
    @Serializable
    data class Data(
        @SerialName("all_pages")
        val allPages: Int = 0,
        val count: Int = 0,
        val items: List<ProductModel> = listOf(),
    )
}
