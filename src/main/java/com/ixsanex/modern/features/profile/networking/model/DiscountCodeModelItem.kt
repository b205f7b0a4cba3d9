/*
 * Describes one discount code record decoded from JSON with kotlinx.serialization, mapping
 * snake_case keys to camelCase properties through @SerialName and nesting a Links structure of
 * href lists.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing any key still decodes. Only the expiry dates
 * are nullable: an explicit JSON null there gives null, while an absent key gives an empty string.
 * Amounts stay strings and are not parsed here.
 */
@Serializable
data class DiscountCodeModelItem(
    val amount: String = "",
    val code: String = "",
    @SerialName("date_created")
    val dateCreated: String = "",
    @SerialName("date_created_gmt")
    val dateCreatedGmt: String = "",
    @SerialName("date_expires")
    val dateExpires: String? = "",
    @SerialName("date_expires_gmt")
    val dateExpiresGmt: String? = "",
    @SerialName("date_modified")
    val dateModified: String = "",
    @SerialName("date_modified_gmt")
    val dateModifiedGmt: String = "",
    val description: String = "",
    @SerialName("discount_type")
    val discountType: String = "",
    @SerialName("free_shipping")
    val freeShipping: Boolean = false,
    val id: Int = 0,
    @SerialName("individual_use")
    val individualUse: Boolean = false,
    @SerialName("_links")
    val links: Links = Links(),
    @SerialName("maximum_amount")
    val maximumAmount: String = "",
    @SerialName("minimum_amount")
    val minimumAmount: String = "",
    @SerialName("product_ids")
    val productIds: List<Int> = emptyList(),
    @SerialName("usage_count")
    val usageCount: Int = 0
) {

    /**
     * Read from the "_links" key, and each list is empty when its key is absent.
     */
    @Serializable
    data class Links(
        val collection: List<Collection> = emptyList(),
        val self: List<Self> = emptyList()
    ) {

        @Serializable
        data class Collection(
            val href: String = ""
        )

        @Serializable
        data class Self(
            val href: String = ""
        )
    }

}
