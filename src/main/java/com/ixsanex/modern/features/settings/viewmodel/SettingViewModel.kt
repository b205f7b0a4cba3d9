/*
 * Keeps two session flags, signed out and logged in, as boolean state flows that both start false;
 * the setters only ever set them to true, and resetData puts both back to false.
 */
package com.ixsanex.modern.features.settings.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SettingViewModel : InstanceKeeper.Instance {
    private val _isUserSignsOut: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Kept private, so outside code reaches it only through isUserSignsOut().
     */
    private val isUserSignsOut = _isUserSignsOut.asStateFlow()
    fun isUserSignsOut() = isUserSignsOut
    fun userHasLogOut() { _isUserSignsOut.value = true }
    /**
     * Returns the current value at the moment of the call; use the flow to follow later changes.
     */
    fun isUserLogOut(): Boolean = _isUserSignsOut.value

    private val _userHasLoggedIn: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val userHasLoggedIn = _userHasLoggedIn.asStateFlow()
    fun userHasLoggedIn() { _userHasLoggedIn.value = true }
    fun isUserLoggedIn(): Boolean = _userHasLoggedIn.value
    override fun onDestroy() {
        super.onDestroy()
    }

    fun resetData() {
        _isUserSignsOut.value = false
        _userHasLoggedIn.value = false
    }
}
