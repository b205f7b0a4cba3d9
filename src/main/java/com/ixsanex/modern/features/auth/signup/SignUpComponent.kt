/*
 * Declares what the sign-up screen needs: five view models to read and drive, and a way to leave
 * the screen. An implementation decides where each view model comes from and how long it lives.
 */
package com.ixsanex.modern.features.auth.signup

import com.ixsanex.modern.features.auth.viewmodel.AuthViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileSharedViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileViewModel
import com.ixsanex.modern.features.settings.viewmodel.SettingViewModel

interface SignUpComponent {
    val authViewModel: AuthViewModel
    val profileSharedViewModel: ProfileSharedViewModel
    val profileRemoteViewModel: ProfileRemoteViewModel
    val profileViewModel: ProfileViewModel
    val settingsViewModel: SettingViewModel

    fun onPopToBack()
}
