package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The representative's code as the user typed it.
 */
@Serializable
data class SaveParentIdRequestInput(
    @SerialName("parent_id") val parentId: String? = null
)
