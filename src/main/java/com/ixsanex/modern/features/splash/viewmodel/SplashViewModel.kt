/*
 * Drives the splash screen through two separate state flows: a UI state that moves from Waiting to
 * Finished three seconds after construction, and an app-info state that starts as Loading and
 * becomes Success or Error once getAppInfo runs. Coroutines run on an unconfined dispatcher, so
 * each starts on the calling thread.
 */
package com.ixsanex.modern.features.splash.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.splash.di.DiSplash
import com.ixsanex.modern.features.splash.networking.models.AppInfoModel
import com.ixsanex.modern.features.splash.networking.repo.SplashRepo
import com.ixsanex.modern.features.splash.states.SplashUIState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SplashViewModel() : InstanceKeeper.Instance {
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)

    private val _uiState = MutableStateFlow<SplashUIState>(SplashUIState.Waiting)
    val uiState: StateFlow<SplashUIState> = _uiState

    /**
     * The timer starts during construction, so the three-second wait counts from creation, not
     * from when the UI first collects.
     */
    init {
        waitForSplashTime()
    }

    private val splashRepo: SplashRepo = DiSplash.splashRepo()

    private val _appInfoState =
        MutableStateFlow<com.ixsanex.modern.core.base.Loadable<AppInfoModel>>(Loadable.Loading)
    val appInfoState =
        _appInfoState.asStateFlow()

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun waitForSplashTime() {
        viewModelScope.launch {
            delay(3000)
            _uiState.value = SplashUIState.Finished
        }

    }

    /**
     * On success the info goes to AppInfoManager first and then to the state flow; a failure only
     * sets Error, and without any call the state stays Loading.
     */
    fun getAppInfo()= viewModelScope.launch {
        val res=splashRepo.getAppInfo()
        if (res.isSuccess){
            AppInfoManager.updateAppInfo(res.getOrThrow())
            _appInfoState.value= com.ixsanex.modern.core.base.Loadable.Success(res.getOrThrow())

        }
        res.exceptionOrNull()?.let {
            _appInfoState.value= Loadable.Error(it)
        }
    }

}
