/*
 * Renders a self-contained sign-up form that holds all typed values in its own state and reports
 * to the caller only through four callbacks. Username, mobile, both password fields, the privacy
 * tick and the error flag live in rememberSaveable state, so they come back after the activity is
 * recreated. The show-password toggle uses plain remember and returns to hidden. The caller
 * decides when the spinner replaces the submit button through isLoading, and receives the back
 * press, each privacy tick and the final submit. Checks happen only when submit is pressed: the
 * tick must be set and the two passwords must match.
 */
package com.ixsanex.modern.features.auth.signup.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.common.component.MlmSnackbar
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

/**
 * onSignUpClicked gets its three strings in the order userName, password, mobile, not the order
 * the fields appear on screen. A caller that reads them as name, mobile, password would swap the
 * phone number and the password.
 */
@Composable
fun SignUpElement(
    isLoading: Boolean,
    onBackClicked: () -> Unit,
    onSignUpClicked: (String, String, String) -> Unit,
    onAgreePrivacyPolicyClicked:() -> Unit
) {
    // Each text field is fully controlled: it shows only the value stored here, and its
    // onValueChange writes the new text back, which triggers recomposition. Text is stored and
    // passed on exactly as typed, with no trimming.
    var userName by rememberSaveable {
        mutableStateOf("")
    }
    var mobile by rememberSaveable {
        mutableStateOf("")
    }

    // The two passwords are compared with plain string equality on submit, so one trailing space
    // makes them differ, and two empty strings count as a match. For example, "abc" against "abd"
    // sets onError. With both set to "abc" and the box ticked, the call is
    // onSignUpClicked("user1", "abc", "555") for username "user1" and mobile "555".
    var password by rememberSaveable {
        mutableStateOf("")
    }

    var repeatedPassword by rememberSaveable {
        mutableStateOf("")
    }

    // privacyPolicy follows the checkbox in both directions, and only this flag, not the callback,
    // decides whether submit is allowed.
    var privacyPolicy by rememberSaveable {
        mutableStateOf(false)
    }

    // Set to true only when submit is pressed without the privacy checkbox ticked, or with the two
    // password fields differing. Nothing in this
    // function sets it back to false, so the snackbar keeps showing until this composable leaves
    // composition.
    var onError by rememberSaveable {
        mutableStateOf(false)
    }

    // One flag serves both password fields, so the eye icon in either field shows or hides both at
    // once.
    var passwordVisibility by remember { mutableStateOf(false) }

    val elementHeight = 58.dp

    // Fields, checkbox row and button share this fixed width. On a 360dp-wide screen, centring a
    // 332dp field leaves 14dp on each side.
    val elementWidth = 332.dp
    // Used both for the round back button and for the spinner, so the spinner is the same size as
    // that button.
    val circleIconSize = 50.dp

    // The same 8dp serves as the back row padding, the gap above each later field and the button's
    // corner radius.
    val spacer = 8.dp

    // The Column aligns children to the start. Each field is wrapped in its own full-width Box so
    // it can still be centred.
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The padded full-width Box and the round IconButton both call onBackClicked, so a tap
        // anywhere across the top strip goes back. The button itself is pinned to the top end
        // corner.
        Box (modifier = Modifier.fillMaxWidth().padding(spacer)
            .clickable { onBackClicked() }, contentAlignment = Alignment.TopEnd){
            IconButton(
                onClick = onBackClicked,
                modifier = Modifier
                    .size(circleIconSize)
                    .background(Color.White, shape = CircleShape)
                    .clip(CircleShape)
            ) {
                Icon(Icons.Filled.ArrowForward, null)
            }
        }

        // The snackbar shows the same message whichever check failed, a missing tick or mismatched
        // passwords.
        if (onError)
            MlmSnackbar(stringResource(SharedRes.strings.please_enter_all_the_information), true)

        Box (modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center){
            // The 145dp top padding places the title well below the back button row.
            Text(
                text = stringResource(SharedRes.strings.sign_up),
                modifier = Modifier.padding(top = 145.dp),
                color = AppInfoManager.accentColor,
                style = AppTypography().headline26.copy(fontWeight = FontWeight.Bold),
            )
        }

        Box (modifier = Modifier.fillMaxWidth().padding(top = 12.dp), contentAlignment = Alignment.Center) {
            OutlinedTextField(
                value = userName,
                onValueChange = { userName = it },
                modifier = Modifier
                    .height(elementHeight)
                    .width(elementWidth),
                label = {Text(text = stringResource(SharedRes.strings.username))},
                leadingIcon = {Icon(imageVector = Icons.Filled.AccountCircle, contentDescription = null)},
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppInfoManager.accentColor, unfocusedBorderColor = AppInfoManager.accentColor,
                )
            )
        }

        Box (modifier = Modifier.fillMaxWidth().padding(top = spacer), contentAlignment = Alignment.Center) {
            OutlinedTextField(
                value = mobile,
                onValueChange = { mobile = it },
                modifier = Modifier
                    .height(elementHeight)
                    .width(elementWidth),
                label = {Text(text = stringResource(SharedRes.strings.mobile))},
                leadingIcon = {Icon(imageVector = Icons.Filled.Phone, contentDescription = null)},
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppInfoManager.accentColor, unfocusedBorderColor = AppInfoManager.accentColor,
                )
            )
        }

        Box (modifier = Modifier.fillMaxWidth().padding(top = spacer), contentAlignment = Alignment.Center) {
            OutlinedTextField(
                value = password,
                onValueChange = { password = it },
                modifier = Modifier
                    .height(elementHeight)
                    .width(elementWidth),
                label = {Text(text = stringResource(SharedRes.strings.password))},
                leadingIcon = {Icon(imageVector = Icons.Filled.Lock, contentDescription = null)},
                trailingIcon = {
                    IconButton(onClick = {
                        passwordVisibility = !passwordVisibility
                    }) {
                        // The icon shows the action the next tap performs: VisibilityOff while the
                        // text is shown, Visibility while it is masked.
                        Icon(
                            imageVector = if (passwordVisibility) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                            contentDescription = null
                        )
                    }
                },
                visualTransformation = if (passwordVisibility) VisualTransformation.None else PasswordVisualTransformation(),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppInfoManager.accentColor, unfocusedBorderColor = AppInfoManager.accentColor,
                ),
            )
        }

        // This helper text is static. Nothing in this function measures the password length before
        // calling onSignUpClicked.
        Text(
            text = stringResource(SharedRes.strings.password_must_be_less_then_7_char),
            modifier = Modifier.padding(start = 44.dp, top = 3.dp),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body12
        )

        Box (modifier = Modifier.fillMaxWidth().padding(top = spacer), contentAlignment = Alignment.Center) {
            // Mirrors the password field, including the shared visibility flag and transformation,
            // so both fields always mask or reveal together.
            OutlinedTextField(
            value = repeatedPassword,
            onValueChange = { repeatedPassword = it },
            modifier = Modifier
                .height(elementHeight)
                .width(elementWidth),
            label = {Text(text = stringResource(SharedRes.strings.repeated_password))},
            leadingIcon = {Icon(imageVector = Icons.Filled.Lock, contentDescription = null)},
            trailingIcon = {
                IconButton(onClick = {
                    passwordVisibility = !passwordVisibility
                }) {
                    Icon(
                        imageVector = if (passwordVisibility) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                        contentDescription = null
                    )
                }
            },
            visualTransformation = if (passwordVisibility) VisualTransformation.None else PasswordVisualTransformation(),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = AppInfoManager.accentColor, unfocusedBorderColor = AppInfoManager.accentColor,
            ),
        )}

        // The row is fixed to elementWidth and shifted 34dp from the start, so the checkbox sits
        // near the fields' left edge instead of being centred.
        Row(
            modifier = Modifier.width(elementWidth).padding(start = 34.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Row (
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ){
                // Unticking clears privacyPolicy without any callback. Ticking calls
                // onAgreePrivacyPolicyClicked every time, so ticking, unticking and ticking again
                // calls it twice.
                Checkbox(
                    checked = privacyPolicy,
                    onCheckedChange = {
                        privacyPolicy = it
                        if (it)
                            onAgreePrivacyPolicyClicked()
                                      },
                    colors = CheckboxDefaults.colors(
                        checkedColor = AppInfoManager.accentColor
                    ),
                )

                Text(
                    text = stringResource(SharedRes.strings.i_agree_to_privacy_policy),
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body12
                )
            }
        }

        // While isLoading is true the submit button is removed and a spinner takes its place, so a
        // request in flight cannot be submitted again. When loading ends the button returns with
        // the field values kept. Submitting checks privacyPolicy and that both passwords match. Empty fields are passed to
        // onSignUpClicked as they are, and repeatedPassword is never passed on.
        if (isLoading)
            // The spinner is centred in a full-width Box, in the place the submit button occupies
            // when not loading.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier
                    .size(circleIconSize), color = AppInfoManager.accentColor)
            }
        else
            Button(
                onClick = {
                    if (privacyPolicy && password == repeatedPassword)
                        onSignUpClicked(userName, password, mobile)
                    else
                        onError = true },
                modifier = Modifier
                    .width(elementWidth)
                    .padding(top = 20.dp)
                    .align(Alignment.CenterHorizontally),
                shape = RoundedCornerShape(spacer),
                colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
                content = ComposableSingletonsSignUpElement.signUpButtonLabel
            )
    }
}
