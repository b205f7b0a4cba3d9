/*
 * Maps a JSON response with kotlinx.serialization: a status code and a crypt_data object holding
 * paging text, a count, ref and parent fields, and a list of items.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing keys decode to an empty CryptData and status 0.
 */
@Serializable
data class MarketingSubsetsModel(
    @SerialName("crypt_data")
    val cryptData: CryptData = CryptData(),
    val status: Int = 0
) {
    /**
     * Nullable strings default to "" when absent but keep an explicit JSON null.
     */
    @Serializable
    data class CryptData(
        @SerialName("all_pages")
        val allPages: String = "",
        val count: Int = 0,
        val items: List<Item> = listOf(),
        @SerialName("ref_code")
        val refCode: String? = "",
        @SerialName("ref_url")
        val refUrl: String? = "",
        @SerialName("parent_name")
        val parentName: String? = "",
        @SerialName("parent_avatar")
        val parentAvatar: String? = "",
        @SerialName("parent_url")
        val parentUrl: String? = "",
    ) {
        /**
         * Only id defaults to null; other absent fields become empty text or 0.
         */
        @Serializable
        data class Item(
            val avatar: String = "",
            val date: String = "",
            val id: String? = null,
            @SerialName("local_date")
            val localDate: String = "",
            val name: String = "",
            @SerialName("refs_count")
            val refsCount: Int = 0,
            @SerialName("subs_count")
            val subsCount: String = ""
        )
    }
}
