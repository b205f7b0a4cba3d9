/*
 * Holds one string in a StateFlow that collectors observe and setProfileAvatar replaces, kept
 * alive by an InstanceKeeper.
 */
package com.ixsanex.modern.features.main.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BottomNavViewModel : InstanceKeeper.Instance {

    /**
     * Starts empty until a value is set. Writes go through this private MutableStateFlow, and the
     * public StateFlow is read-only.
     */
    private val _profileAvatar = MutableStateFlow("")
    val profileAvatar: StateFlow<String> = _profileAvatar



    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Assigning a string equal to the current one does not notify collectors.
     */
    fun setProfileAvatar(avatarUrl: String) {
        _profileAvatar.value = avatarUrl
    }
}
