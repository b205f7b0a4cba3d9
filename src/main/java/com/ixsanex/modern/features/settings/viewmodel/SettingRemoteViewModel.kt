/*
 * Holds the results of the settings screen's remote calls: upgrade status, the two account-upgrade
 * steps, two file uploads and user stats, each in its own Loadable state flow. Every public method
 * launches a coroutine that calls the matching SettingRepo method and writes Success or Error from
 * the returned result into a private mutable flow, which callers watch through a read-only view.
 * The flows are independent of each other, and no call order is enforced here.
 */
package com.ixsanex.modern.features.settings.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.networking.model.OkModel
import com.ixsanex.modern.features.profile.networking.model.StatsModel
import com.ixsanex.modern.features.profile.networking.model.UploadModel
import com.ixsanex.modern.features.settings.di.DiSettings
import com.ixsanex.modern.features.settings.networking.model.UpgradeAccountStepOneInputs
import com.ixsanex.modern.features.settings.networking.model.UpgradeStatusModel
import com.ixsanex.modern.features.settings.networking.repo.SettingRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SettingRemoteViewModel : InstanceKeeper.Instance {
    /**
     * Dispatchers.Unconfined runs each launched block on the caller's thread until its first
     * suspension, so later state updates come from whatever thread the repository resumes on.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)

    /**
     * The repository is taken from DiSettings once, when the instance is created.
     */
    private val settingRepo: SettingRepo = DiSettings.settingRepo()

    /**
     * Unlike the other flows this one starts at Loading instead of NotLoading, so observers see a
     * loading state before upgradeData() has been called.
     */
    private val _upgradeData: MutableStateFlow<Loadable<UpgradeStatusModel>> =
        MutableStateFlow(Loadable.Loading)
    val upgradeData = _upgradeData.asStateFlow()
    /**
     * This method never sets Loading, so a second call keeps showing the previous Success or Error
     * until the new result arrives.
     */
    fun upgradeData() = viewModelScope.launch {
        settingRepo.upgradeData().also {
            // Only one of onSuccess and onFailure runs for a given result, so each call leaves
            // exactly one final state.
            it.onSuccess {
                _upgradeData.value = Loadable.Success(it)
            }
            it.onFailure {
                _upgradeData.value = Loadable.Error(it)
            }
        }
    }

    private val _upgradeStepOne: MutableStateFlow<Loadable<OkModel>> =
        MutableStateFlow(Loadable.NotLoading)
    val upgradeStepOne = _upgradeStepOne.asStateFlow()
    /**
     * Sets Loading before the request so observers can react at once, then replaces it with
     * Success or Error.
     */
    fun upgradeToVendor(upgradeAccountStepOneInputs: UpgradeAccountStepOneInputs) =
        viewModelScope.launch {
            _upgradeStepOne.value = Loadable.Loading
            settingRepo.upgradeStepOne(upgradeAccountStepOneInputs).also {
                it.onSuccess {
                    _upgradeStepOne.value = Loadable.Success(it)
                }
                it.onFailure {
                    _upgradeStepOne.value = Loadable.Error(it)
                }
            }
        }

    private val _upgradeStepTwo: MutableStateFlow<Loadable<OkModel>> =
        MutableStateFlow(Loadable.NotLoading)
    val upgradeStepTwo = _upgradeStepTwo.asStateFlow()
    /**
     * Both file strings go to the repository's step-two call, and its outcome is published on
     * upgradeStepTwo, separate from step one.
     */
    fun upgradeToReferrer(idCardFile: String, shenaFile: String) =
        viewModelScope.launch {
            _upgradeStepTwo.value = Loadable.Loading
            settingRepo.upgradeStepTwo(idCardFile, shenaFile).also {
                it.onSuccess {
                    _upgradeStepTwo.value = Loadable.Success(it)
                }
                it.onFailure {
                    _upgradeStepTwo.value = Loadable.Error(it)
                }
            }
        }

    private val _uploadIdCardFile: MutableStateFlow<Loadable<UploadModel>> =
        MutableStateFlow(Loadable.NotLoading)
    val uploadIdCardFile = _uploadIdCardFile.asStateFlow()
    /**
     * Shares uploadFile with uploadShenaFile and differs only in the flow it writes, so both
     * uploads can run at the same time without overwriting each other's state.
     */
    fun uploadIdCardFile(fileByteArray: ByteArray, fileName: String) = viewModelScope.launch {
        _uploadIdCardFile.value = Loadable.Loading
        settingRepo.uploadFile(fileByteArray, fileName).also {
            it.onSuccess {
                _uploadIdCardFile.value = Loadable.Success(it)
            }
            it.onFailure {
                _uploadIdCardFile.value = Loadable.Error(it)
            }
        }
    }

    private val _uploadShenaFile: MutableStateFlow<Loadable<UploadModel>> =
        MutableStateFlow(Loadable.NotLoading)
    val uploadShenaFile = _uploadShenaFile.asStateFlow()
    fun uploadShenaFile(fileByteArray: ByteArray, fileName: String) = viewModelScope.launch {
        _uploadShenaFile.value = Loadable.Loading
        settingRepo.uploadFile(fileByteArray, fileName).also {
            it.onSuccess {
                _uploadShenaFile.value = Loadable.Success(it)
            }
            it.onFailure {
                _uploadShenaFile.value = Loadable.Error(it)
            }
        }
    }

    private val _userStats: MutableStateFlow<Loadable<StatsModel>> =
        MutableStateFlow(Loadable.NotLoading)
    val userStats = _userStats.asStateFlow()
    /**
     * Moves from NotLoading to Loading to Success or Error; repeated calls go back through Loading
     * each time.
     */
    fun userStats() = viewModelScope.launch {
        _userStats.value = Loadable.Loading
        settingRepo.userStats().also {
            it.onSuccess {
                _userStats.value = Loadable.Success(it)
            }
            it.onFailure {
                _userStats.value = Loadable.Error(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
