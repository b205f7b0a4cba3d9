/*
 * Kotlinx-serializable rating response; every field defaults to null, so absent keys still decode.
 */
package com.ixsanex.modern.features.product.networking.model

import kotlinx.serialization.Serializable

@Serializable
data class RatingModel(
    val data: Data? = null,
    val status: Int? = null
) {
    @Serializable
    data class Data(
        val average: String? = null,
        val total: Int? = null
    )
}
