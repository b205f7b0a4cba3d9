/*
 * Decodes a paged JSON response of priced items with referral fields, nesting items inside page
 * data inside the response.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes to 0, an empty string or an empty list.
 */
@Serializable
data class MarketingLinksModel(
    val data: Data = Data(),
    val status: Int = 0
) {
    @Serializable
    data class Data(
        @SerialName("all_pages")
        val allPages: Int = 0,
        val count: Int = 0,
        val items: List<Item> = listOf()
    ) {
        /**
         * An absent ref_link key gives an empty string, but an explicit JSON null gives null.
         */
        @Serializable
        data class Item(
            @SerialName("image_url")
            val imageUrl: String = "",
            val price: String = "",
            @SerialName("ref_amount")
            val refAmount: Int = 0,
            @SerialName("ref_link")
            val refLink: String? = "",
            @SerialName("ref_percent")
            val refPercent: String = "",
            @SerialName("sale_price")
            val salePrice: String = "",
            val title: String = ""
        )
    }
}
