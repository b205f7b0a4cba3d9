/*
 * Shows a modal dialog with a poster image, a line of explanation and two editable text fields
 * filled in with a code and a link. The fields keep their text in state that belongs to this
 * composable, so anything the user types stays inside the dialog and is not handed to the caller.
 * The confirm button, an outside tap and a back press all call the same onDismissDialog callback,
 * which the caller uses to stop showing the dialog.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.subsets.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

/**
 * code and link only set the starting text of the two fields, and with the defaults both fields
 * open empty. onDismissDialog takes no arguments, so it receives nothing the user typed.
 */
@Composable
fun DialogMyLink(
    code:String="",
    link:String="",
    onDismissDialog: () -> Unit,
) {
    // remember keeps the first value across recompositions, so a new code passed in while the
    // dialog stays on screen does not reach the field. For example, if the dialog opens with "A1"
    // and code later becomes "B2", the field still reads "A1" until the dialog leaves composition.
    var yourCode by remember { mutableStateOf(code) }
    // Follows the same rule as the code field, starting from link.
    var yourLink by remember { mutableStateOf(link) }
    // onDismissRequest and dismissOnClickOutside below send outside taps to onDismissDialog. The
    // dialog disappears only when the caller stops emitting it.
    AlertDialog(
        onDismissRequest = onDismissDialog,
        confirmButton = {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The button calls the same callback as dismissal, so pressing it and tapping
                // outside behave the same way. Setting contentPadding to zero leaves the spacing
                // to the label content supplied by saveButtonLabel.
                Button(
                    onClick = onDismissDialog,
                    modifier = Modifier.padding(top = 16.dp),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(AppInfoManager.accentColor),
                    contentPadding = PaddingValues(0.dp),
                    content = ComposableSingletonsDialogMyLinkKt.saveButtonLabel
                )
            }
        },
        title = {
        },
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The Box centers the poster horizontally, while the surrounding Column keeps the
                // texts start-aligned.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(SharedRes.images.poster_marketing_link),
                        contentDescription = "",
                    )

                }

                Text(
                    text = stringResource(SharedRes.strings.with_the_following_link_you_can_get_subsets),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 6.dp),
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body12,
                )
                Text(
                    text = stringResource(SharedRes.strings.your_code),
                    color = AppColors().title6E6E6E,
                    modifier = Modifier.padding(top = 8.dp),
                    style = AppTypography().body12,
                )
                // Each keystroke writes to yourCode, which recomposes the field with the new text;
                // without that assignment the field would not change as the user types.
                OutlinedTextField(
                    value = yourCode, onValueChange = { yourCode = it },
                    modifier = Modifier.fillMaxWidth(),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = AppColors().white,
                        unfocusedContainerColor = AppColors().white,
                        focusedIndicatorColor = AppInfoManager.accentColor,
                        unfocusedIndicatorColor = AppColors().moreButtonsD3D3D3
                    ),

                    )
                Text(
                    text = stringResource(SharedRes.strings.your_link),
                    color = AppColors().title6E6E6E,
                    modifier = Modifier.padding(top = 8.dp),
                    style = AppTypography().body12,
                )
                // Uses the same colors and update rule as the code field, backed by yourLink.
                OutlinedTextField(
                    value = yourLink, onValueChange = { yourLink = it },
                    modifier = Modifier.fillMaxWidth(),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = AppColors().white,
                        unfocusedContainerColor = AppColors().white,
                        focusedIndicatorColor = AppInfoManager.accentColor,
                        unfocusedIndicatorColor = AppColors().moreButtonsD3D3D3
                    ),

                    )

            }
        },
        containerColor = AppColors().white,
        properties = DialogProperties(
            dismissOnClickOutside = true
        ),
    )
}
