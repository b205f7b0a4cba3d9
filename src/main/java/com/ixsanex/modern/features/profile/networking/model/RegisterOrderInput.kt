package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The order to attach to the signed-in user.
 */
@Serializable
data class RegisterOrderInput(
    @SerialName("order_id") val orderId: String = ""
)
