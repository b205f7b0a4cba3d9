/*
 * Draws the second step of password recovery: two text fields for the received code and the new
 * password, then either a progress spinner or a send button, depending on isLoading. The typed
 * text lives in saveable local state. The button passes that text to the caller only when both
 * fields are non-empty.
 */
package com.ixsanex.modern.features.auth.password.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.common.AppInfoManager

@Composable
internal fun enterCodeLabel() {
    Text(
        text = stringResource(SharedRes.strings.code),
        color = AppColors().moreButtonsD3D3D3,
        style = AppTypography().body14
    )
}

@Composable
internal fun newPasswordLabel() {
    Text(
        text = stringResource(SharedRes.strings.new_password),
        color = AppColors().moreButtonsD3D3D3,
        style = AppTypography().body14
    )
}

/**
 * Declared on RowScope because it is called inside Button's content lambda, which provides that
 * receiver.
 */
@Composable
internal fun RowScope.sendLabel() {
    Text(
        text = stringResource(SharedRes.strings.send),
        color = AppColors().white,
        style = AppTypography().headline20
    )
}

@Composable
fun EnterCodeAndNewPassElement(isLoading: Boolean, onRegisterNewPassClicked: (String, String) -> Unit) {

    // rememberSaveable keeps the typed values through recreation, such as a configuration change,
    // which plain remember would lose.
    var code by rememberSaveable { mutableStateOf("") }
    var newPassword by rememberSaveable { mutableStateOf("") }

    // These set the size shared by both fields. The button repeats the 332 dp width as a literal,
    // so both places must change together to stay aligned.
    val height = 58.dp
    val width = 332.dp

    Column(modifier = Modifier.padding(top = 18.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier
            .fillMaxWidth(),
            contentAlignment = Alignment.Center) {
            // Each field's value and onValueChange close over the state above, so the field shows
            // exactly what was typed. The accent colour marks the focused indicator.
            OutlinedTextField(
                modifier = Modifier
                    .height(height)
                    .width(width),
                value = code, onValueChange = {code = it},
                label = { enterCodeLabel() },
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = AppColors().white,
                    unfocusedContainerColor = AppColors().white,
                    focusedIndicatorColor = AppInfoManager.accentColor
                )
            )

        }
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
            contentAlignment = Alignment.Center) {
            OutlinedTextField(
                modifier = Modifier
                    .height(height)
                    .width(width),
                value = newPassword, onValueChange = {newPassword = it},
                label = { newPasswordLabel() },
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = AppColors().white,
                    unfocusedContainerColor = AppColors().white,
                    focusedIndicatorColor = AppInfoManager.accentColor
                )
            )

        }

        // While a request runs, the button is replaced by a spinner, so no second submit can be
        // tapped until isLoading turns false. A tap is ignored unless both fields hold text, and
        // no message is shown; a lone space counts as text. The callback gets the new password
        // first and the code second, so the caller's lambda must take its parameters in that
        // order.
        if (isLoading)  {
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp),
                contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(20.dp),
                    color = AppInfoManager.accentColor
                )
            }
        } else Button(
            onClick = {
                if (newPassword.isNotEmpty() && code.isNotEmpty()) onRegisterNewPassClicked(newPassword, code)
            },
            modifier = Modifier
                .padding(top = 16.dp)
                .width(332.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor)
        ) {
            sendLabel()
        }
    }
}
