/*
 * Holds a comment submission's fields for kotlinx.serialization, mapping postId and parentId to
 * snake_case JSON keys.
 */
package com.ixsanex.modern.features.product.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * parentId has no default, so callers must pass it, and null is encoded as JSON null.
 */
@Serializable
data class SendCommentInputs(
    @SerialName("post_id") val postId: Int,
    val name: String,
    val email: String,
    val comment: String,
    @SerialName("parent_id") val parentId: String?,
)
