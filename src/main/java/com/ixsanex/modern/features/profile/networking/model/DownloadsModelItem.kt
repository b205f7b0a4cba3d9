/*
 * Holds one download record decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * camelCase properties plus nested file and link objects.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a missing key decodes to null instead of
 * failing; only orderId and productId are integers.
 */
@Serializable
data class DownloadsModelItem(
    @SerialName("access_expires")
    val accessExpires: String? = null,
    @SerialName("access_expires_gmt")
    val accessExpiresGmt: String? = null,
    @SerialName("download_id")
    val downloadId: String? = null,
    @SerialName("download_name")
    val downloadName: String? = null,
    @SerialName("download_url")
    val downloadUrl: String? = null,
    @SerialName("downloads_remaining")
    val downloadsRemaining: String? = null,
    @SerialName("file")
    val file: File? = null,
    @SerialName("_links")
    val links: Links? = null,
    @SerialName("order_id")
    val orderId: Int? = null,
    @SerialName("order_key")
    val orderKey: String? = null,
    @SerialName("product_id")
    val productId: Int? = null,
    @SerialName("product_name")
    val productName: String? = null
) {
    @Serializable
    data class File(
        val file: String? = null,
        val name: String? = null
    )

    /**
     * Each link list reuses CreateOrderModel.Collection entries.
     */
    @Serializable
    data class Links(
        val collection: List<CreateOrderModel.Collection>? = null,
        val order: List<CreateOrderModel.Collection>? = null,
        val product: List<CreateOrderModel.Collection>? = null
    )
}
