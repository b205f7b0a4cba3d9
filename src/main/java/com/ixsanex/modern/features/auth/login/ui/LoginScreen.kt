/*
 * Shows the login form and reacts to the login state that authViewModel exposes. The state is
 * collected on each recomposition and turned into a loading flag. An error shows a snackbar, and a
 * success runs a one-time effect that resets profile data, marks the user as logged in and
 * navigates back. Back, login, sign-up, password recovery and temp-code callbacks from
 * LoginElements go to the view model or to component navigation.
 */
package com.ixsanex.modern.features.auth.login.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.component.MlmSnackbar
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.auth.login.LoginComponent

import dev.icerock.moko.resources.compose.stringResource

@Composable
fun LoginScreen(component: LoginComponent) {
    // This is reassigned on every recomposition from the collected state, so it only mirrors
    // whether the state equals Loadable.Loading.
    val showLoadingDialog = remember { mutableStateOf(false) }

    val userLoginUiState =
        component.authViewModel.loginState.collectAsState().value
    showLoadingDialog.value = userLoginUiState == Loadable.Loading

    if (userLoginUiState is Loadable.Success) {
        // Keying on the success value means the reset-and-navigate sequence runs once per distinct
        // success value, not on every recomposition while the state stays Success.
        LaunchedEffect(userLoginUiState) {
            component.profileSharedViewModel.resetProfileInfo()
            component.profileRemoteViewModel.resetData()
            component.settingsViewModel.userHasLoggedIn()
            component.onPopToBack()
        }
    }

    if (userLoginUiState is Loadable.Error) {
        // Only an exact match on this message text selects the credential string. Any other error,
        // including one with a null message, falls through to the network-error snackbar.
        if (userLoginUiState.throwable.message == "userNameOrPasswordIsIncorrect") {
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

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LoginElements(
            onBackClicked = { component.onPopToBack() },
            isLoading = showLoadingDialog.value,
            onLoginClicked = { userName, password ->
                component.authViewModel.login(
                    userName,
                    password
                )
            },
            onGoToSignUpClicked = { component.onNavigateToSignUp() },
            onGoToForgotPasswordClicked = { component.onNavigateToRecoverPassword() },
            onRememberMeClicked = {},
            onLoginWithTempCodeClicked = { component.onNavigateToLoginWithTempCode() }
        )
    }

}
