/*
 * Serializable input holding one post id, encoded under the name post_id.
 */
package com.ixsanex.modern.features.post.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostIdInput(
    @SerialName("post_id") val postId: String,
)
