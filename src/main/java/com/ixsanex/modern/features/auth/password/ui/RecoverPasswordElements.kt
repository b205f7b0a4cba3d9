/*
 * Draws the first step of password recovery: a title, an instruction line, a phone number field,
 * and a control that is either a spinner or a send-code button. The number is kept in saveable
 * local state. It reaches the caller through onSendCodeClicked only when the button is tapped with
 * a non-empty value. isSendingCode, owned by the caller, decides which control is shown.
 */
package com.ixsanex.modern.features.auth.password.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.common.AppInfoManager

@Composable
internal fun phoneNumberLabel() {
    Text(
        text = stringResource(SharedRes.strings.phone_number),
        color = AppColors().moreButtonsD3D3D3,
        style = AppTypography().body14
    )
}

/**
 * The RowScope receiver lets this be called from Button's content lambda, which lays its content
 * out in a row.
 */
@Composable
internal fun RowScope.sendCodeLabel() {
    Text(
        text = stringResource(SharedRes.strings.send_code),
        color = AppColors().white,
        style = AppTypography().headline20
    )
}

@Composable
fun RecoverPasswordElement(
    isSendingCode: Boolean,
    onSendCodeClicked: (String) -> Unit,
) {
    // Saveable, so the typed number survives recreation; the screen gets its own copy only through
    // the callback.
    var phoneNumber: String by rememberSaveable { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The 145 dp top padding pushes the title down inside the top-aligned column.
            Text(
                modifier = Modifier.padding(top = 145.dp),
                text = stringResource(SharedRes.strings.recover_my_password),
                color = AppInfoManager.accentColor,
                style = AppTypography().headline26.copy(fontWeight = FontWeight.Bold)
            )
        }

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(SharedRes.strings.enter_phone_number_that_you_sign_up_with),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14,
            textAlign = TextAlign.Center
        )

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The fixed 58 by 332 dp size matches the width of the button below, which is also 332
            // dp.
            OutlinedTextField(
                modifier = Modifier
                    .height(58.dp)
                    .width(332.dp),
                value = phoneNumber,
                onValueChange = {
                    phoneNumber = it
                },
                label = {
                    phoneNumberLabel()
                },
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = AppColors().white,
                    unfocusedContainerColor = AppColors().white,
                    focusedIndicatorColor = AppInfoManager.accentColor,
                )
            )
        }

        // While isSendingCode is true, the spinner replaces the button, so a second request cannot
        // be started from here.
        if (isSendingCode) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 30.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = AppInfoManager.accentColor
                )
            }
        } else {
            // The tap is ignored when the field is empty. No trimming or format check is done, so
            // a lone space or any other text is passed on unchanged.
            Button(
                onClick = {
                    if (phoneNumber.isNotEmpty()) {
                        onSendCodeClicked(phoneNumber)
                    }
                },
                shape = RoundedCornerShape(8.dp),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .width(332.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppInfoManager.accentColor
                )
            ) {
                sendCodeLabel()
            }
        }

    }
}
