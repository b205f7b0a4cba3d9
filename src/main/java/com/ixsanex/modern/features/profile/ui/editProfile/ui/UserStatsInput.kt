/*
 * Serializable payload with a single user_id string, encoded under that exact field name.
 */
package com.ixsanex.modern.features.profile.ui.editProfile.ui

import kotlinx.serialization.Serializable

@Serializable
data class UserStatsInput(
    val user_id: String
)
