/*
 * Passes user data, login state and logout calls through to the ProfileRealm object. Only
 * updateProfile runs inside a coroutine; every other method calls ProfileRealm directly on the
 * caller's thread and returns its result.
 */
package com.ixsanex.modern.features.profile.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.features.profile.db.dao.ProfileRealm
import com.ixsanex.modern.features.profile.db.mapper.UserDataModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileViewModel: InstanceKeeper.Instance {
    /**
     * Unconfined runs a launched block at once on the calling thread until its first suspension
     * point, so updates start without a thread switch.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)

    /**
     * ProfileRealm is a Kotlin object, so every ProfileViewModel works against the same instance.
     */
    private val profileRealm = ProfileRealm

    fun updateProfile(userDataModel: UserDataModel) {
        viewModelScope.launch {
            profileRealm.updateUserInfo(userDataModel)
        }
    }
    /**
     * Returns the stored user data at once, without a coroutine.
     */
    fun getUserData(): UserDataModel {
        return profileRealm.userInfo()
    }

    /** Property form of getUserData(), read by other screens; the JVM name keeps the two apart. */
    @get:JvmName("userData")
    val userData: UserDataModel get() = getUserData()

    fun isUserLoggedIn(): Boolean {
        return profileRealm.isUserLoggedIn()
    }

    fun logoutUser() {
        profileRealm.logOutUser()
    }

    fun closeRealm() {
        profileRealm.closeRealm()
    }
}
