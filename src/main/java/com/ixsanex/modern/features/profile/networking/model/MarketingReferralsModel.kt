/*
 * Decodes the referral-visits response: a status beside a crypt_data object holding a count and
 * the list of visits, each with its id, date, source, landing page and IP.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a response missing any key still decodes.
 */
@Serializable
data class MarketingReferralsModel(
    @SerialName("crypt_data")
    val cryptData: CryptData = CryptData(),
    val status: Int = 0
) {
    /**
     * count is read as sent and not derived from items.size, so the two may differ.
     */
    @Serializable
    data class CryptData(
        val count: Int = 0,
        val items: List<Item> = listOf()
    ) {
        /**
         * One visit that came through the user's referral link.
         */
        @Serializable
        data class Item(
            val id: String = "",
            val date: String = "",
            val source: String = "",
            val landing: String = "",
            @SerialName("user_ip")
            val userIp: String = ""
        )
    }
}
