/*
 * Describes a vendors list response for kotlinx.serialization: a status code plus a "crypt_data"
 * block with a page total, a count and id/name items.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent JSON keys decode to zero, an empty string or an empty
 * list instead of failing.
 */
@Serializable
data class VendorsListModel(
        @SerialName("crypt_data") val cryptData: CryptData = CryptData(),
        val status: Int = 0
) {
    @Serializable
    data class CryptData(
            @SerialName("all_pages") val allPages: Int = 0,
            val count: Int = 0,
            val items: List<Item> = emptyList()
    ) {
        @Serializable
        data class Item(
                val id: String = "",
                val name: String = ""
        )
    }
}
