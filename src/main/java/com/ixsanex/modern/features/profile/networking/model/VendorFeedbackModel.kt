/*
 * Decodes a vendor feedback response with kotlinx.serialization: a status code plus a crypt_data
 * block holding page and item counts and a list of feedback entries.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VendorFeedbackModel(
    @SerialName("crypt_data")
    val cryptData: CryptData = CryptData(),
    val status: Int = 0
) {
    /**
     * Every field has a default, so an absent key decodes as zero or an empty list instead of
     * failing.
     */
    @Serializable
    data class CryptData(
        @SerialName("all_pages")
        val allPages: Int = 0,
        val count: Int = 0,
        val items: List<Item> = listOf()
    ) {
        /**
         * Only post_id needs a SerialName; other JSON keys match the property names.
         */
        @Serializable
        data class Item(
            val approved: Boolean = false,
            val avatar: String = "",
            val comment: String = "",
            val date: String = "",
            val email: String = "",
            val id: String = "",
            val name: String = "",
            val parent: String = "",
            @SerialName("post_id")
            val postId: String = "",
            val time: String = "",
            val url: String = ""
        )
    }
}
