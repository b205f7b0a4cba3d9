/*
 * Holds a user's profile fields and session tokens as immutable values passed to and from the
 * database mapper.
 */
package com.ixsanex.modern.features.profile.db.mapper

/**
 * Calling it with no arguments gives empty strings, zero numbers, isLoggedIn false and id 1.
 */
data class UserDataModel(
    val id: Int = 1,
    val fName: String = "",
    val lName: String = "",
    val avatar: String = "",
    val accessToken: String = "",
    val refreshToken: String = "",
    val bio: String = "",
    val email: String = "",
    val mobile: String = "",
    val role: String = "",
    val expiresIn: Int = 0,
    val userId: Int = 0,
    val isLoggedIn: Boolean = false
)
