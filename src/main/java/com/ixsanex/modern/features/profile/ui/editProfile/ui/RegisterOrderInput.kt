package com.ixsanex.modern.features.profile.ui.editProfile.ui

import kotlinx.serialization.Serializable

/**
 * Body of "order/attach". Property name is the serialized key, as in UserStatsInput; renaming it
 * changes the payload.
 */
@Serializable
data class RegisterOrderInput(
    val order_id: String
)
