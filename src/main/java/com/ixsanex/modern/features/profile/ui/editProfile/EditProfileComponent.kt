/*
 * Contract for the edit-profile screen component, exposing two profile view models and a
 * back-navigation action.
 */
package com.ixsanex.modern.features.profile.ui.editProfile

import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileSharedViewModel

interface EditProfileComponent {
    val profileSharedViewModel: ProfileSharedViewModel
    val profileRemoteViewModel: ProfileRemoteViewModel

    fun onBackPressed()
}
