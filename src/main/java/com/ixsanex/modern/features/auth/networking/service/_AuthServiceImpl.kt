/*
 * Implements AuthService on top of Ktorfit. Each method builds a lambda that sets the POST method,
 * the URL and the body, then hands it to the shared converter helper with a description of the
 * expected return type and awaits the result. An instance should come from the extension function
 * createAuthService, because it fills in the converter before the object is registered with
 * Ktorfit. Paths and return types are written out here as literals, so they have to be kept in
 * step with AuthService by hand.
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
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import de.jensklingenberg.ktorfit.internal.KtorfitInterface
import de.jensklingenberg.ktorfit.internal.TypeData
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import de.jensklingenberg.ktorfit.Ktorfit

/**
 * Assigns _converter before passing the object to create, because every method reads that lateinit
 * property. Calling a method on a _AuthServiceImpl obtained any other way throws
 * UninitializedPropertyAccessException.
 */
@Suppress("RedundantVisibilityModifier")
public fun Ktorfit.createAuthService(): AuthService {
    val _impl: _AuthServiceImpl = _AuthServiceImpl()
    _impl._converter = KtorfitConverterHelper(this)
    return this.create(_impl) as AuthService
}

public class _AuthServiceImpl : AuthService, KtorfitInterface {
  /**
   * Supplies both the base URL and the request execution for every method. It must be set, as
   * createAuthService does, before the first call.
   */
  override lateinit var _converter: KtorfitConverterHelper

  override suspend fun login(loginInputModel: LoginInputModel): Response<LoginModel> {
                                            // The lambda only describes the request; it runs
                                            // later, with an HttpRequestBuilder as receiver, when
                                            // the converter builds the call. The URL is plain
                                            // string concatenation, so a base of "host/api/"
                                            // yields "host/api/user/login", while a base without a
                                            // trailing slash would run the two segments together.
                                            val _myrequest: HttpRequestBuilder.() -> Unit = {
                       method = HttpMethod.parse(method = "POST")
                         url { takeFrom(this@_AuthServiceImpl._converter.baseUrl + "user/login")}
                  if (loginInputModel == null) {
      body = NullBody
      bodyType = typeInfo<LoginInputModel>()
      }
    else if (loginInputModel is OutgoingContent) {
      body = loginInputModel
      bodyType = null
      }
      else {
      body = loginInputModel
      bodyType = typeInfo<LoginInputModel>()
      }

                     }

    // The type data pairs the fully qualified name of the return type with its runtime type info,
    // telling the converter to produce a Response wrapping a LoginModel. The result is
    // force-unwrapped, so a null from suspendRequest surfaces as a NullPointerException instead of
    // a null return.
    return this._converter.suspendRequest<Response<LoginModel>, LoginModel>(TypeData.createTypeData("de.jensklingenberg.ktorfit.Response<com.ixsanex.modern.features.auth.networking.model.LoginModel>", typeInfo<Response<LoginModel>>()),_myrequest)!!
    }

  /**
   * Same request shape as login but with a different path; the reply is also described as
   * Response<LoginModel>.
   */
  override suspend fun otpRequest(otpInputModel: OtpInputModel): Response<LoginModel> {
                                            val _myrequest: HttpRequestBuilder.() -> Unit = {
                       method = HttpMethod.parse(method = "POST")
                         url { takeFrom(this@_AuthServiceImpl._converter.baseUrl + "user/otp/request")}
                  if (otpInputModel == null) {
      body = NullBody
      bodyType = typeInfo<OtpInputModel>()
      }
    else if (otpInputModel is OutgoingContent) {
      body = otpInputModel
      bodyType = null
      }
      else {
      body = otpInputModel
      bodyType = typeInfo<OtpInputModel>()
      }

                     }

    return this._converter.suspendRequest<Response<LoginModel>, LoginModel>(TypeData.createTypeData("de.jensklingenberg.ktorfit.Response<com.ixsanex.modern.features.auth.networking.model.LoginModel>", typeInfo<Response<LoginModel>>()),_myrequest)!!
    }

  /**
   * Sends the verification model to user/otp/verify and, like login, expects a Response wrapping
   * LoginModel.
   */
  override suspend fun otpVerify(otpVerifyInputModel: OtpVerifyInputModel): Response<LoginModel> {
                                            val _myrequest: HttpRequestBuilder.() -> Unit = {
                       method = HttpMethod.parse(method = "POST")
                         url { takeFrom(this@_AuthServiceImpl._converter.baseUrl + "user/otp/verify")}
                  if (otpVerifyInputModel == null) {
      body = NullBody
      bodyType = typeInfo<OtpVerifyInputModel>()
      }
    else if (otpVerifyInputModel is OutgoingContent) {
      body = otpVerifyInputModel
      bodyType = null
      }
      else {
      body = otpVerifyInputModel
      bodyType = typeInfo<OtpVerifyInputModel>()
      }

                     }

    return this._converter.suspendRequest<Response<LoginModel>, LoginModel>(TypeData.createTypeData("de.jensklingenberg.ktorfit.Response<com.ixsanex.modern.features.auth.networking.model.LoginModel>", typeInfo<Response<LoginModel>>()),_myrequest)!!
    }

  /**
   * Posts the sign-up model to user/register; its return type data names SignUpModel instead of
   * LoginModel.
   */
  override suspend fun singUp(signUpInputModel: SignUpInputModel): Response<SignUpModel> {
                                            val _myrequest: HttpRequestBuilder.() -> Unit = {
                       method = HttpMethod.parse(method = "POST")
                         url { takeFrom(this@_AuthServiceImpl._converter.baseUrl + "user/register")}
                  if (signUpInputModel == null) {
      body = NullBody
      bodyType = typeInfo<SignUpInputModel>()
      }
    else if (signUpInputModel is OutgoingContent) {
      body = signUpInputModel
      bodyType = null
      }
      else {
      body = signUpInputModel
      bodyType = typeInfo<SignUpInputModel>()
      }

                     }

    return this._converter.suspendRequest<Response<SignUpModel>, SignUpModel>(TypeData.createTypeData("de.jensklingenberg.ktorfit.Response<com.ixsanex.modern.features.auth.networking.model.SignUpModel>", typeInfo<Response<SignUpModel>>()),_myrequest)!!
    }

  /**
   * Builds the request like the others, but its type data names RecoverPasswordModel alone. The
   * converter is therefore asked for the bare body with no Response wrapper, and callers cannot
   * see the HTTP status.
   */
  override suspend
      fun recoverPassword(recoverPasswordInputModel: RecoverPasswordInputModel): RecoverPasswordModel
      {
    val _myrequest: HttpRequestBuilder.() -> Unit = {
    method = HttpMethod.parse(method = "POST")
    url { takeFrom(this@_AuthServiceImpl._converter.baseUrl +
    "user/password/lost")}
    if (recoverPasswordInputModel == null) {
    body = NullBody
    bodyType =
        typeInfo<RecoverPasswordInputModel>()
    }
    else if (recoverPasswordInputModel is OutgoingContent) {
    body = recoverPasswordInputModel
    bodyType = null
    }
    else {
    body = recoverPasswordInputModel
    bodyType =
        typeInfo<RecoverPasswordInputModel>()
    }
}


            return this@_AuthServiceImpl._converter.suspendRequest<RecoverPasswordModel, RecoverPasswordModel>(TypeData.createTypeData(
                "com.ixsanex.modern.features.auth.networking.model.RecoverPasswordModel",
                typeInfo<RecoverPasswordModel>()),_myrequest)!!
  }

  override suspend fun resetPassword(resetPasswordInputModel: ResetPasswordInputModel):
      Response<ResetPasswordModel> {
    val _myrequest: HttpRequestBuilder.() -> Unit = {
    method = HttpMethod.parse(method = "POST")
    url { takeFrom(this@_AuthServiceImpl._converter.baseUrl +
    "user/password/reset")}
    if (resetPasswordInputModel == null) {
    body = NullBody
    bodyType =
        typeInfo<ResetPasswordInputModel>()
    }
    else if (resetPasswordInputModel is OutgoingContent) {
    body = resetPasswordInputModel
    bodyType = null
    }
    else {
    body = resetPasswordInputModel
    bodyType =
        typeInfo<ResetPasswordInputModel>()
    }
}


            // Asks for a Response wrapping ResetPasswordModel, which keeps the status code of the
            // reset reply available to callers.
            return this@_AuthServiceImpl._converter.suspendRequest<Response<ResetPasswordModel>, ResetPasswordModel>(TypeData.createTypeData(
                "de.jensklingenberg.ktorfit.Response<com.ixsanex.modern.features.auth.networking.model.ResetPasswordModel>",
                typeInfo<Response<ResetPasswordModel>>()),_myrequest)!!
  }
}
