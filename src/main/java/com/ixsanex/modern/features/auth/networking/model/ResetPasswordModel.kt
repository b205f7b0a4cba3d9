/*
 * Serializable response model for a password reset: a status code and a nested flag for whether
 * the password changed, each falling back to its default when absent.
 */
package com.ixsanex.modern.features.auth.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordModel(
    val data: Data = Data(),
    val status: Int = 0
){
    @Serializable
    data class Data (
        @SerialName("pass_changed")
        val passChanged : Boolean = false
    )
}
