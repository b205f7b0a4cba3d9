/*
 * Declares what the settings screen needs from its component: the profile and settings view models
 * it reads, plus callbacks to go back and to open the password-change destination.
 */
package com.ixsanex.modern.features.settings

import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileSharedViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileViewModel
import com.ixsanex.modern.features.settings.viewmodel.SettingRemoteViewModel
import com.ixsanex.modern.features.settings.viewmodel.SettingViewModel

interface SettingsComponent {

    val profileViewModel: ProfileViewModel

    val profileSharedViewModel: ProfileSharedViewModel

    val settingsViewModel: SettingViewModel

    val settingRemoteViewModel: SettingRemoteViewModel

    val profileRemoteViewModel: ProfileRemoteViewModel

    fun onPopToBack()

    fun onNavigateToChangePassword()

}
