/*
 * Holds a profile response decoded with kotlinx.serialization: a numeric status plus a nested
 * record of profile fields and a role. Every property has a default, so keys missing from the
 * input decode to empty strings, zero, -1 or CUSTOMER rather than failing.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileModel(
    val data: Data = Data(),
    val status: Int = -1
) {
    @Serializable
    data class Data(
        val aparat: String = "",
        val avatar: String = "",
        val bio: String = "",
        val cover: String = "",
        val email: String = "",
        val fname: String = "",
        val id: Int = 0,
        val instagram: String = "",
        val lname: String = "",
        val login: String = "",
        val mobile: String = "",
        val state: String = "",
        val telegram: String = "",
        val twitter: String = "",
        val youtube: String = "",
        val role: Role = Role.CUSTOMER
    )

    @Serializable
    enum class Role {
        /**
         * Each constant is matched by its lowercase wire name, so "vendor" in the input decodes to
         * VENDOR.
         */
        @SerialName("customer")
        CUSTOMER,

        @SerialName("referrer")
        REFERRER,

        @SerialName("vendor")
        VENDOR
    }
}
