/*
 * Shows the sign-up form and reacts to the auth view model's signup state. Loading sets the form's
 * busy flag. Success clears the stored session and profile data, then pops back. Error is kept in
 * remembered flags so its snackbar stays until dismissed, even as the state changes again.
 */
package com.ixsanex.modern.features.auth.signup.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.component.MlmSnackbar
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.auth.signup.SignUpComponent
import dev.icerock.moko.resources.compose.stringResource

@Composable
fun SignUpScreen(
    component: SignUpComponent
) {
    val isLoading = remember {
        mutableStateOf(false)
    }
    val showError = remember {
        mutableStateOf(false)
    }
    // 0: user name or phone already exists, 1: any other error
    val errorCode = remember {
        mutableStateOf(-1)
    }

    // collectAsState recomposes this function on every signupState emission, so each branch below
    // is re-evaluated per new value.
    val signUpState = component.authViewModel.signupState.collectAsState().value

    isLoading.value = (signUpState == Loadable.Loading)

    if (signUpState is Loadable.Success) {
        // Keyed on the state instance, so the clearing and navigation run once per distinct
        // Success value, not on every recomposition.
        LaunchedEffect(signUpState) {
            component.profileViewModel.logoutUser()
            component.profileSharedViewModel.resetProfileInfo()
            component.profileRemoteViewModel.resetData()
            component.settingsViewModel.userHasLogOut()
            component.onPopToBack()
        }
        MlmSnackbar(
            message = stringResource(SharedRes.strings.your_sign_up_was_success_please_login),
            isError = false
        )
    }

    if (signUpState is Loadable.Error) {
        LaunchedEffect(signUpState) {
            // Errors are sorted by exact message text, so any other message, including null, gets
            // code 1 and shows the network-error snackbar.
            if (signUpState.throwable.message == "userNameOrPhoneAlreadyExist") {
                showError.value = true
                errorCode.value = 0
            } else {
                showError.value = true
                errorCode.value = 1
            }
        }
    }

    // Only onDismiss clears showError. errorCode keeps its last value until the next Error.
    if (showError.value) {
        if (errorCode.value == 0) {
            MlmSnackbar(
                message = stringResource(SharedRes.strings.username_or_phone_already_exists),
                isError = true,
                onDismiss = {
                    showError.value = false
                }
            )
        } else
            MlmSnackbar(
                isError = true,
                isNetworkError = true,
                onDismiss = {
                    showError.value = false
                }
            )
    }
    Column {
        // The click lambda receives password before phoneNumber, and named arguments map them onto
        // singUp's parameters.
        SignUpElement(
            isLoading = isLoading.value,
            onBackClicked = {
                component.onPopToBack()
            },
            onSignUpClicked = { userName, password, phoneNumber ->
                component.authViewModel.singUp(
                    userName = userName,
                    mobile = phoneNumber,
                    password = password
                )

            },
            onAgreePrivacyPolicyClicked = {

            }
        )
    }
}
