/*
 * Holds a decoded password-recovery reply; its defaults let decoding succeed when keys are absent.
 */
package com.ixsanex.modern.features.auth.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecoverPasswordModel(
    val data: Data = Data(),
    val status: Int = 0,
) {
    /**
     * codeSent stays false unless the reply sends code_sent.
     */
    @Serializable
    data class Data(
        @SerialName("code_sent")
        val codeSent: Boolean = false,
    )
}
