/*
 * Shows a comment entry area: a red not-logged-in message for signed-out users, otherwise a text
 * field with a send button or a progress indicator. The draft text is local remembered state, and
 * both the keyboard Send action and the button pass it to onSend and then clear it. The caller
 * owns the sending status through isSendingComment, which blocks the keyboard send and swaps the
 * button for CircularProgress while true.
 */
package com.ixsanex.modern.features.product.tabs.comments.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

@Composable
fun NewComment(isSendingComment: Boolean, isUserLoggedIn: Boolean, onSend: (String) -> Unit) {
    // The draft lives at the top of the composable, so it keeps its text across recompositions,
    // including when isUserLoggedIn changes.
    var comment by remember { mutableStateOf("") }
    Column(
        modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (isUserLoggedIn.not()) {
            Text(
                text = stringResource(SharedRes.strings.you_did_not_login_yet),
                color = AppColors().redDE284E,
                style = AppTypography().title16
            )
        } else {
            OutlinedTextField(
                placeholder = null,
                modifier = Modifier.fillMaxWidth().height(155.dp),
                value = comment,
                onValueChange = {
                    comment = it
                },
                label = { Text(text = stringResource(SharedRes.strings.add_your_comment)) },
                keyboardActions = KeyboardActions(
                    onSend = {
                        if (!isSendingComment) {
                            // The text goes to onSend exactly as typed, even when it is empty, and
                            // only then is the field cleared, so the caller still receives the
                            // text.
                            onSend(comment)
                            comment = ""
                        }
                    }
                ),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Send
                ),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppInfoManager.accentColor,
                    unfocusedBorderColor = AppColors().grayF0F0F0
                )
            )
            // While a send is in progress the button is not composed at all, so a second tap
            // cannot start another send.
            if (isSendingComment) CircularProgress()
            else {
                // Padding is applied after the 100x50 size, so the 16dp top gap falls inside that
                // box and leaves 34dp of height for the button itself.
                Button(
                    modifier = Modifier.size(100.dp, 50.dp).padding(top = 16.dp).align(Alignment.End),
                    colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
                    onClick = {
                        onSend(comment)
                        comment = ""
                    }
                ) {
                    Text(text = stringResource(SharedRes.strings.send))
                }
            }
        }
    }
}
