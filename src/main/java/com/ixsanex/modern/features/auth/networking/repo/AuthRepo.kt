/*
 * Turns each authentication request into a Kotlin Result by building the matching input model from
 * plain arguments and calling AuthService inside runCatching. Any Throwable thrown by the service
 * becomes a failure instead of reaching the caller. A success only means the call returned; where
 * a Response is wrapped, callers still read its status and body.
 */
package com.ixsanex.modern.features.auth.networking.repo

import com.ixsanex.modern.features.auth.networking.model.LoginInputModel
import com.ixsanex.modern.features.auth.networking.model.LoginModel
import com.ixsanex.modern.features.auth.networking.model.OtpInputModel
import com.ixsanex.modern.features.auth.networking.model.OtpVerifyInputModel
import com.ixsanex.modern.features.auth.networking.model.RecoverPasswordInputModel
import com.ixsanex.modern.features.auth.networking.model.RecoverPasswordModel
import com.ixsanex.modern.features.auth.networking.model.ResetPasswordInputModel
import com.ixsanex.modern.features.auth.networking.model.ResetPasswordModel
import com.ixsanex.modern.features.auth.networking.model.SignUpInputModel
import com.ixsanex.modern.features.auth.networking.model.SignUpModel
import com.ixsanex.modern.features.auth.networking.service.AuthService
import de.jensklingenberg.ktorfit.Response

class AuthRepo(private val authService: AuthService) {
    /**
     * No explicit return type, so the Result type follows whatever AuthService.login returns.
     */
    suspend fun login(userName: String, password: String) = runCatching {
        authService.login(LoginInputModel(userName, password))
    }

    suspend fun singUp(userName: String, mobile: String, password: String): Result<Response<SignUpModel>> =
        runCatching {
            authService.singUp(SignUpInputModel(userName, mobile, password))
        }

    suspend fun otpRequest(phoneNumber: String): Result<Response<LoginModel>> =
        runCatching {
            authService.otpRequest(OtpInputModel(phoneNumber))
        }

    suspend fun otpVerify(phoneNumber: String, code: String): Result<Response<LoginModel>> =
        runCatching {
            authService.otpVerify(OtpVerifyInputModel(phoneNumber, code))
        }

    /**
     * Unlike the other methods, the success value here is the model itself rather than a Ktorfit
     * Response wrapper.
     */
    suspend fun recoverPassword(mobile: String): Result<RecoverPasswordModel> =
        runCatching {
            authService.recoverPassword(RecoverPasswordInputModel(mobile))
        }

    /**
     * The code argument is passed through unchanged, alongside mobile and the new password.
     */
    suspend fun resetPassword(mobile: String, code: String, password: String): Result<Response<ResetPasswordModel>> =
        runCatching {
            authService.resetPassword(ResetPasswordInputModel(mobile, code, password))
        }
}
