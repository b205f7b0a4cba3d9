/*
 * Holds a user's editable profile and social-link fields as one serializable value object.
 */
package com.ixsanex.modern.features.profile.ui.editProfile.ui

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding succeeds when any key is absent.
 */
@Serializable
data class BasicProfileInfo(

    val fname: String?  = null,
    val lname: String?  = null,
    val email: String?  = null,
    val mobile: String? = null,
    val bio: String? = null,
    val avatar: String?  = null,
    val cover: String?  = null,
    val twitter: String? = null,
    val instagram: String? = null,
    val telegram: String? = null,
    val youtube: String? = null,
    val aparat: String? = null,
)
