/*
 * Shows a dialog that asks the user for a representation code and submits it through
 * MarketingViewModel.saveParentId. The typed text lives in local Compose state. The view model's
 * saveParentId flow decides whether a spinner or the Save button is shown, and the dialog closes
 * itself once that flow reports Success.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.subsets.ui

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
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.product.tabs.comments.ui.CircularProgress
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.viewmodel.MarketingViewModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

/**
 * onDismissDialog is called both when the user dismisses the dialog and when the save succeeds, so
 * the caller should hide the dialog in either case.
 */
@Composable
fun DialogEmptyRepresentation(
    marketingViewModel: MarketingViewModel,
    onDismissDialog: () -> Unit
) {
    // remember keeps the typed code across recompositions. It starts empty again whenever the
    // dialog re-enters composition.
    var yourRepresentation  by remember { mutableStateOf("") }
    var isLoading  by remember { mutableStateOf(false) }

    // collectAsState subscribes to the flow, so each new emission recomposes this function and
    // re-runs the loading and success checks below.
    var saveParentData = marketingViewModel.saveParentId.collectAsState().value
    // Reassigned on every recomposition, so the flag always mirrors the flow's current state and
    // holds no value of its own.
    isLoading = saveParentData == Loadable.Loading
    // Any Success payload closes the dialog. Other states leave it open with the Save button
    // available again.
    if (saveParentData is Loadable.Success<*>) onDismissDialog()

    // onDismissRequest fires on back press or a tap outside. It only calls the callback; nothing
    // here cancels a save already in progress.
    AlertDialog(
        onDismissRequest = onDismissDialog,
        confirmButton = {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ){
                // Replacing the button with the spinner while Loading stops a second submit from
                // being sent during a request.
                if (isLoading) CircularProgress()
                else
                    Button(
                        onClick = {
                            if (yourRepresentation.isNotEmpty()){
                                // Empty input is ignored without feedback. isNotEmpty checks
                                // length only, so whitespace such as " " is still sent.
                                marketingViewModel.saveParentId(yourRepresentation)
                            }
                        },
                        modifier = Modifier.padding(top = 8.dp),
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        Box(modifier = Modifier ) {
                            Text(
                                text = stringResource(SharedRes.strings.save),
                                modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp),
                                style = AppTypography().title12,
                                color = AppColors().black
                            )
                        }
                    }
            }
        },

        title = {
            Text(
                text = stringResource(SharedRes.strings.are_you_a_representative),
                style = AppTypography().title12
            )
        },

        text = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(SharedRes.strings.please_enter_your_representation_code),
                    modifier = Modifier.padding(top = 8.dp),
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body12
                )

                // Each keystroke updates yourRepresentation, and the Save button reads that value
                // when it is clicked.
                OutlinedTextField(
                    value = yourRepresentation,
                    onValueChange = { yourRepresentation = it },
                    modifier = Modifier.fillMaxWidth(),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = AppColors().white,
                        unfocusedContainerColor = AppColors().white,
                        focusedIndicatorColor = AppInfoManager.accentColor,
                        unfocusedIndicatorColor = AppColors().moreButtonsD3D3D3
                    )
                )
            }
        },
        containerColor = AppColors().white,
        properties = DialogProperties(dismissOnClickOutside = true)
    )
}
