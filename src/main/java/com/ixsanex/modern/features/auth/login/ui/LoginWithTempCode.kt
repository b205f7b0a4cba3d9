/*
 * Drives a two-step one-time-code login: sendOtp requests a code, and verifyOtp checks it. Each
 * request's state is collected separately into its own loading flag, so the two actions report
 * progress independently. A successful send shows a confirmation snackbar. A successful verify
 * runs a one-time effect that resets profile data, marks the user as logged in and pops back
 * twice. Verify errors show either a credential message or a generic network snackbar.
 */
package com.ixsanex.modern.features.auth.login.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.component.MlmSnackbar
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.auth.login.LoginComponent

import dev.icerock.moko.resources.compose.stringResource

@Composable
fun LoginWithTempCodeScreen(component: LoginComponent) {
    val showSendOtpLoadingDialog = remember { mutableStateOf(false) }
    val showVerifyOtpLoadingDialog = remember { mutableStateOf(false) }

    val sendOtpUiState =
        component.authViewModel.sendOtpState.collectAsState().value
    showSendOtpLoadingDialog.value = sendOtpUiState == Loadable.Loading

    // There is no LaunchedEffect here, so the snackbar is part of composition for as long as the
    // send state stays Success.
    if (sendOtpUiState is Loadable.Success) {
        MlmSnackbar(message = stringResource(SharedRes.strings.otp_code_has_been_send), isError = false)
    }


    val verifyOtpUiState =
        component.authViewModel.verifyOtpState.collectAsState().value
    showVerifyOtpLoadingDialog.value = verifyOtpUiState == Loadable.Loading

    if (verifyOtpUiState is Loadable.Success) {
        // Keyed on the success value, so this sequence runs once per distinct verify success
        // rather than on each recomposition.
        LaunchedEffect(verifyOtpUiState) {
            component.profileSharedViewModel.resetProfileInfo()
            component.profileRemoteViewModel.resetData()
            component.settingsViewModel.userHasLoggedIn()
            component.onPopToBack()
            // The second pop means this path goes back two steps, while LoginScreen's success path
            // goes back one.
            component.onPopToBack()
        }
    }

    if (verifyOtpUiState is Loadable.Error) {
        // The credential message appears only when the error text matches exactly. A null or
        // different message shows the network snackbar.
        if (verifyOtpUiState.throwable.message == "userNameOrPasswordIsIncorrect") {
            MlmSnackbar(
                message = stringResource(SharedRes.strings.user_name_or_password_is_incorrect),
                isError = true
            )
        } else {
            MlmSnackbar(
                isError = true,
                isNetworkError = true
            )
        }
    }

    LoginWithTempCode(
        sendCodeIsLoading = showSendOtpLoadingDialog.value,
        verifyCodeIsLoading = showVerifyOtpLoadingDialog.value,
        onBackClicked = { component.onPopToBack() },
        onSendCodeClicked = { mobile -> component.authViewModel.sendOtp(mobile) },
        onLoginClicked = { phoneNumber, code ->
            component.authViewModel.verifyOtp(
                phoneNumber,
                code
            )
        }
    )
}
