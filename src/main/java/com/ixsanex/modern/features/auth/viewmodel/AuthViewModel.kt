/*
 * Drives the login, sign-up and OTP screens: each public action sets its own state flow to
 * Loading, calls AuthRepo, then publishes Success with the response body or Error. The repository
 * call yields a Result wrapping a response. A failed call becomes Error carrying that throwable,
 * while a completed but unsuccessful response becomes Error carrying one of the two message keys
 * below. Login and OTP verification also store the returned tokens through ProfileRealm, marking
 * the user as logged in, before emitting Success. The four flows are independent, so each screen
 * observes only the one for its action.
 */
package com.ixsanex.modern.features.auth.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.auth.di.DiAuth
import com.ixsanex.modern.features.auth.networking.model.LoginModel
import com.ixsanex.modern.features.auth.networking.model.SignUpModel
import com.ixsanex.modern.features.auth.networking.repo.AuthRepo
import com.ixsanex.modern.features.profile.db.dao.ProfileRealm
import com.ixsanex.modern.features.profile.db.mapper.UserDataModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * These are message keys carried as the Exception message for rejected responses, so the UI can
 * compare against a fixed key rather than server text.
 */
const val USER_NAME_OR_PASSWORD_IS_INCORRECT: String = "userNameOrPasswordIsIncorrect"
const val USER_NAME_OR_PHONE_ALREADY_EXIST: String = "userNameOrPhoneAlreadyExist"

class AuthViewModel : InstanceKeeper.Instance {

    /**
     * Unconfined runs each launched action on the caller's thread until its first suspension
     * point.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)

    private val authRepo: AuthRepo = DiAuth.authRepo()

    private val profileRealm: ProfileRealm = ProfileRealm
    override fun onDestroy() {
        super.onDestroy()
    }

    private suspend fun updateUserInfoLocal(loginInfo: LoginModel.Data) {
        profileRealm.updateUserInfo(UserDataModel(accessToken = loginInfo.accessToken,
            refreshToken = loginInfo.refreshToken,
            expiresIn = loginInfo.expiresIn,
            userId = loginInfo.userId,
            isLoggedIn = true
            ))
    }

    // Login state
    private val _loginState = MutableStateFlow<Loadable<LoginModel>>(Loadable.NotLoading)
    /**
     * Each flow starts at NotLoading and is exposed read-only; only the matching action below
     * writes to it.
     */
    val loginState = _loginState.asStateFlow()

    // Sign-up state
    private val _signupState = MutableStateFlow<Loadable<SignUpModel>>(Loadable.NotLoading)
    val signupState = _signupState.asStateFlow()

    // OTP State

    private val _sendOtpState = MutableStateFlow<Loadable<LoginModel>>(Loadable.NotLoading)
    val sendOtpState = _sendOtpState.asStateFlow()

    // OTP verify state
    private val _verifyOtpState = MutableStateFlow<Loadable<LoginModel>>(Loadable.NotLoading)
    val verifyOtpState = _verifyOtpState.asStateFlow()


    /**
     * Returns the launched Job. Calling it again while a request is in flight starts a second
     * request, and whichever finishes last decides the final state.
     */
    fun login(userName: String, password: String) = viewModelScope.launch {

        _loginState.value = Loadable.Loading

        authRepo.login(userName, password).onSuccess {
            if (it.isSuccessful) {
                // The local profile is written before Success is emitted: the screen leaves on
                // Success and the Profile tab then reads the stored user.
                val loginInfo = it.body()?.data ?: LoginModel.Data()

                // A missing body or missing data falls back to a default LoginModel.Data, which is
                // still stored with isLoggedIn set to true.
                updateUserInfoLocal(loginInfo)

                // The non-null assertion means a successful response with no body throws here,
                // after the fallback data has already been stored.
                _loginState.value = Loadable.Success(it.body()!!)
            } else
                _loginState.value = Loadable.Error(Exception(USER_NAME_OR_PASSWORD_IS_INCORRECT))
        }.onFailure {
            _loginState.value = Loadable.Error(it)
        }


    }

    fun singUp(userName: String, mobile: String, password: String) = viewModelScope.launch {

        _signupState.value = Loadable.Loading

        // Sign-up stores nothing locally. Any unsuccessful response is reported as an existing
        // user name or phone, whatever the actual status.
        authRepo.singUp(userName, mobile, password).onSuccess {
            if (it.isSuccessful) {
                _signupState.value = Loadable.Success(it.body()!!)


            } else
                _signupState.value =
                    Loadable.Error(Exception(USER_NAME_OR_PHONE_ALREADY_EXIST))
        }.onFailure {
            _signupState.value = Loadable.Error(it)
        }


    }


    fun sendOtp(mobile: String) = viewModelScope.launch {
        _sendOtpState.value = Loadable.Loading
        // A rejected OTP request reuses the already-exists key, the same key sign-up uses.
        authRepo.otpRequest(phoneNumber = mobile).onSuccess {
            if (it.isSuccessful) {
                _sendOtpState.value = Loadable.Success(it.body()!!)
            } else _sendOtpState.value =
                Loadable.Error(Exception(USER_NAME_OR_PHONE_ALREADY_EXIST))

        }.onFailure {
            _sendOtpState.value = Loadable.Error(it)
        }
    }


    fun verifyOtp(mobile: String, code: String) = viewModelScope.launch {
        _verifyOtpState.value = Loadable.Loading

        authRepo.otpVerify(mobile, code).onSuccess {
            if (it.isSuccessful) {
                val loginInfo = it.body()?.data ?: LoginModel.Data()

                // This is the same persistence as login: the tokens are saved with isLoggedIn true
                // before Success is emitted.
                updateUserInfoLocal(loginInfo)
                _verifyOtpState.value = Loadable.Success(it.body()!!)
            } else _verifyOtpState.value =
                // a refused code is reported as refused credentials, as login's are
                Loadable.Error(Exception(USER_NAME_OR_PASSWORD_IS_INCORRECT))

        }.onFailure {
            // A failure from the repository call surfaces the original throwable unchanged.
            _verifyOtpState.value = Loadable.Error(it)
        }
    }
}
