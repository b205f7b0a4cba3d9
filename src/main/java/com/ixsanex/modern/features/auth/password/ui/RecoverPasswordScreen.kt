/*
 * Hosts the two-step password recovery flow. On each recomposition it reads the view model's
 * send-code and reset-password status flows and turns them into local flags. Those flags choose
 * between the phone number step and the code-and-new-password step, and decide whether an error or
 * a success snackbar is shown. The phone number entered in the first step is remembered locally so
 * the reset call in the second step can send it along. A successful change triggers back
 * navigation through the component.
 */
package com.ixsanex.modern.features.auth.password.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.get
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.common.component.MlmSnackbar
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.auth.password.RecoverPasswordComponent
import dev.icerock.moko.resources.compose.stringResource
import io.ktor.http.HttpStatusCode

@Composable
internal fun arrowLeftIcon() {
    Image(
        contentDescription = "",
        painter = get(SharedRes.images.ic_arrow_left)
    )
}

@Composable
fun RecoverPasswordScreen(component: RecoverPasswordComponent) {
    // Plain remember keeps these flags only while the composable stays in the composition; they
    // are not restored after recreation. codeSent, passwordChanged and codeIsRight change only
    // through the status handling and callbacks below.
    var codeSent by remember { mutableStateOf(false) }
    var phoneNumber by remember { mutableStateOf("") }
    var showLoading by remember { mutableStateOf(false) }
    var changePassLoading by remember { mutableStateOf(false) }
    var passwordChanged by remember { mutableStateOf(false) }
    var codeIsRight by remember { mutableStateOf(true) }

    // The status is read during composition and the flags are assigned as a side effect, so each
    // new emission recomposes and re-derives them. showLoading tracks Loading exactly, while
    // codeSent, once true, is never set back to false here.
    component.recoverPasswordViewModel.sendCodeStatus.collectAsState().value.let { status ->
        showLoading = status is Loadable.Loading
        when (status) {
            is Loadable.Success -> {
                if (status.data.data.codeSent) {
                    codeSent = true
                }
            }

            else -> {}
        }
    }

    component.recoverPasswordViewModel.resetPasswordStatus.collectAsState().value.let { status ->
        changePassLoading = status is Loadable.Loading
        when (status) {
            is Loadable.Success -> {
                // Only a failed response with status 401 Unauthorized is treated as a wrong or
                // expired code. Any other Success, including a failure with a different status,
                // sets passwordChanged.
                if (!status.data.isSuccessful && status.data.status == HttpStatusCode.Unauthorized) {
                    codeIsRight = false
                } else {
                    passwordChanged = true
                }
            }

            else -> {}
        }
    }

    if (!codeIsRight) {
        MlmSnackbar(
            message = stringResource(SharedRes.strings.code_is_wrong_or_outdated),
            isError = true
        )
    }

    // Keyed on passwordChanged, so the effect reruns only when the flag flips and navigates back
    // once after a successful change, not on every recomposition.
    LaunchedEffect(passwordChanged) {
        if (passwordChanged) {
            component.onPopToBack()
        }
    }

    if (passwordChanged) {
        MlmSnackbar(
            message = stringResource(SharedRes.strings.password_changed_successfully),
            isError = false
        )
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        IconButton(
            modifier = Modifier
                .padding(start = 16.dp, top = 18.dp, end = 16.dp)
                .size(40.dp)
                .align(Alignment.End),
            content = { arrowLeftIcon() },
            onClick = {
                component.onPopToBack()
            }
        )

        if (codeSent) {
            // The lambda receives the new password first and the code second, matching the order
            // in which EnterCodeAndNewPassElement passes them.
            EnterCodeAndNewPassElement(
                isLoading = changePassLoading,
                onRegisterNewPassClicked = { pass, code ->
                    component.recoverPasswordViewModel.resetPass(
                        phone = phoneNumber,
                        code = code,
                        pass = pass
                    )
                },
            )
        } else {
            // The number is stored before sendCode is called, so the later reset call can send it
            // with the code and new password.
            RecoverPasswordElement(
                isSendingCode = showLoading,
                onSendCodeClicked = { mobile ->
                    phoneNumber = mobile
                    component.recoverPasswordViewModel.sendCode(mobile)
                },
            )
        }
    }
}
