/*
 * Pairs a post id with a float rating; neither field has a default, so both are required when
 * decoding.
 */
package com.ixsanex.modern.features.product.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RateProductInputModel(
    @SerialName("post_id")
    val postId : Int,
    val rate : Float
)
