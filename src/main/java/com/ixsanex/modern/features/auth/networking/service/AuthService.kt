/*
 * Declares the authentication HTTP API as suspend functions. Each one is a POST to a path relative
 * to the client's base URL and sends one input model as the request body. Login, both OTP calls,
 * sign-up and password reset return the parsed body inside a Response wrapper, so callers can read
 * the HTTP status as well as the data. _AuthServiceImpl repeats every path and return type as
 * literals, so a change here must be made there too.
 */
package com.ixsanex.modern.features.auth.networking.service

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

import de.jensklingenberg.ktorfit.Response
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.POST

interface AuthService {

    @POST("user/login")
    suspend fun login(@Body loginInputModel: LoginInputModel): Response<LoginModel>

    @POST("user/register")
    suspend fun singUp(@Body signUpInputModel: SignUpInputModel): Response<SignUpModel>

    /**
     * The OTP request and verify calls reuse LoginModel as their response type, so their replies
     * are parsed with the same shape as a login reply.
     */
    @POST("user/otp/request")
    suspend fun otpRequest(@Body otpInputModel: OtpInputModel): Response<LoginModel>

    @POST("user/otp/verify")
    suspend fun otpVerify(@Body otpVerifyInputModel: OtpVerifyInputModel): Response<LoginModel>

    /**
     * Unlike the others, this call returns RecoverPasswordModel directly rather than a Response,
     * so callers get only the parsed body and no status code.
     */
    @POST("user/password/lost")
    suspend fun recoverPassword(@Body recoverPasswordInputModel: RecoverPasswordInputModel): RecoverPasswordModel

    @POST("user/password/reset")
    suspend fun resetPassword(@Body resetPasswordInputModel: ResetPasswordInputModel): Response<ResetPasswordModel>
}
