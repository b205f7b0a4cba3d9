/*
 * Models a paged product-list JSON response for kotlinx.serialization, with page data and items
 * nested under a numeric status.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes to zero, false, an empty string or an
 * empty list instead of failing.
 */
@Serializable
data class MyProductsModel(
    val data: Data = Data(),
    val status: Int = 0
) {
    @Serializable
    data class Data(
        @SerialName("all_pages") val allPages: Int = 0,
        val count: Int = 0,
        val items: List<Item> = emptyList()
    ) {
        @Serializable
        data class Item(
            val id: Int = 0,
            @SerialName("image_url") val imageUrl: String = "",
            @SerialName("is_course") val isCourse: Boolean = false,
            @SerialName("is_file") val isFile: Boolean = false,
            val moderated: Boolean = false,
            val price: Int = 0,
            val sales: String = "",
            val status: String= "",
            val title: String= "",
            val views: Int = 0
        )
    }

    /**
     * Each constant decodes from the lowercase name in its SerialName.
     */
    @Serializable
    enum class ProductStatus {
        @SerialName("draft_c")
        DRAFT_C,
        @SerialName("publish_p")
        PUBLISH_P,
        @SerialName("publish_c")
        PUBLISH_C,
        @SerialName("pending_c")
        PENDING_C,
        @SerialName("pending_p")
        PENDING_P,
        @SerialName("draft_p")
        DRAFT_P
    }

}
