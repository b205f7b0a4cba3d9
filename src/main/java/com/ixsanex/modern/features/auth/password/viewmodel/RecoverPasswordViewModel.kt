/*
 * Runs the two password-recovery network steps, sending a code and then resetting the password,
 * and publishes each step's progress as a Loadable state flow for the UI to observe. sendCode and
 * resetPass each launch a coroutine on a shared scope. Each sets its own flow to Loading, awaits
 * the AuthRepo call, and then writes Success or Error from the returned Result. The two flows are
 * independent, so nothing here forces the reset to follow a successful code send.
 */
package com.ixsanex.modern.features.auth.password.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.auth.di.DiAuth
import com.ixsanex.modern.features.auth.networking.model.RecoverPasswordModel
import com.ixsanex.modern.features.auth.networking.model.ResetPasswordModel
import com.ixsanex.modern.features.auth.networking.repo.AuthRepo
import de.jensklingenberg.ktorfit.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RecoverPasswordViewModel : InstanceKeeper.Instance {
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Resolved once from DiAuth when the instance is built, so both requests share the same
     * repository.
     */
    private val authRepo: AuthRepo = DiAuth.authRepo()
    // Loading states
    private val _sendCodeStatus = MutableStateFlow<Loadable<RecoverPasswordModel>>(Loadable.NotLoading)
    val sendCodeStatus: StateFlow<Loadable<RecoverPasswordModel>> = _sendCodeStatus.asStateFlow()

    /**
     * Success holds the raw Ktorfit Response rather than a parsed model, so observers read its
     * status and body themselves.
     */
    private val _resetPasswordStatus = MutableStateFlow<Loadable<Response<ResetPasswordModel>>>(Loadable.NotLoading)
    val resetPasswordStatus: StateFlow<Loadable<Response<ResetPasswordModel>>> = _resetPasswordStatus.asStateFlow()


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returns the Job so a caller can join or cancel it. Repeated calls start separate coroutines,
     * and the flow ends on whichever one writes last.
     */
    fun sendCode(phone: String): Job {
        return viewModelScope.launch {
            // With the Unconfined dispatcher, this runs on the caller's thread before launch
            // returns, so observers see Loading before the request suspends.
            _sendCodeStatus.value = Loadable.Loading  // Set loading state
            val result = authRepo.recoverPassword(phone)

            // Exactly one of onSuccess and onFailure runs for a Result, so the flow always leaves
            // Loading once the call returns.
            result.onSuccess {
                _sendCodeStatus.value = Loadable.Success(it)
            }

            result.onFailure { exception ->
                _sendCodeStatus.value = Loadable.Error(exception)
            }
        }
    }

    fun resetPass(phone: String, code: String, pass: String): Job {
        return viewModelScope.launch {
            _resetPasswordStatus.value = Loadable.Loading  // Set loading state
            val result = authRepo.resetPassword(phone, code, pass)

            result.onSuccess {
                _resetPasswordStatus.value = Loadable.Success(it)
            }

            result.onFailure { exception ->
                _resetPasswordStatus.value = Loadable.Error(exception)
            }
        }
    }

}
