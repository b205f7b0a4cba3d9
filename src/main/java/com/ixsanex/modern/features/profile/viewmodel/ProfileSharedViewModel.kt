/*
 * Holds the profile state that several screens read and write: profile info, the last selected
 * profile tab and profile stats. Each value lives in a private MutableStateFlow, and only a
 * read-only StateFlow of it is handed out. Setters replace the whole value, and the current*
 * methods read it without collecting.
 */
package com.ixsanex.modern.features.profile.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.features.profile.networking.model.ProfileModel
import com.ixsanex.modern.features.profile.networking.model.StatsModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProfileSharedViewModel : InstanceKeeper.Instance {
    /**
     * Starts as a default ProfileModel(), the same value resetProfileInfo puts back.
     */
    private val _profileInfo = MutableStateFlow(ProfileModel())
    private val profileInfo: StateFlow<ProfileModel> = _profileInfo.asStateFlow()

    /**
     * Starts at tab 0; any Int is stored unchecked, including negative or out-of-range indexes.
     */
    private val _lastSelectedProfileTabIndex = MutableStateFlow(0)
    private val lastSelectedProfileTabIndex: StateFlow<Int> = _lastSelectedProfileTabIndex.asStateFlow()


    private val _profileStats = MutableStateFlow(StatsModel())
    private val profileStats: StateFlow<StatsModel> = _profileStats.asStateFlow()


    /**
     * Collectors get the current value at once, then each later change; a value equal to the
     * current one emits nothing.
     */
    fun getProfileInfo() = profileInfo

    fun setProfileInfo(profileModel: ProfileModel) {
        _profileInfo.value = profileModel
    }

    fun getLastSelectedProfileTabIndex() = lastSelectedProfileTabIndex

    fun lastSelectedProfileTab(tabIndex: Int) {
        _lastSelectedProfileTabIndex.value = tabIndex
    }

    fun currentLastSelectedProfileTabIndex(): Int {
        return _lastSelectedProfileTabIndex.value
    }

    fun currentProfileInfo(): ProfileModel = _profileInfo.value

    fun getProfileStats() = profileStats

    fun setProfileStats(statsModel: StatsModel) {
        _profileStats.value = statsModel
    }

    /**
     * Only the profile info is reset; the tab index and stats keep their values.
     */
    fun resetProfileInfo() {
        _profileInfo.value = ProfileModel()
    }


}
