/*
 * Holds the inputs for a new article, serialized with kotlinx.serialization under snake_case keys.
 * Every field has a default, so any subset can be given.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddNewArticlesInputs(

	@SerialName("post_id")
	val postId: String? = null,

	@SerialName("title")
	val title: String? = null,

	@SerialName("content")
	val content: String? = null,

	@SerialName("cats")
	val cats: List<Int> = emptyList(),

	@SerialName("tags")
	val tags: List<String> = emptyList(),

	@SerialName("image_id")
	val imageId: String? = null,
)
