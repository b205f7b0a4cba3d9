/*
 * Carries one required Int id, serialized under the name post_id. It has no default, so the field
 * must always be supplied.
 */
package com.ixsanex.modern.features.product.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostOrProductIdInputModel(
    @SerialName("post_id")
    val postId: Int
)
