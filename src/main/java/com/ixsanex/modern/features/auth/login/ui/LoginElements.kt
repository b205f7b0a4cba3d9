/*
 * Two Compose login screens: a username and password form with remember-me, forgot-password and
 * sign-up links, and a phone number plus one-time code form. Each screen keeps its typed values in
 * its own state and passes them out only through the callbacks it receives. Loading flags from the
 * caller swap action buttons for progress spinners. The caller owns all navigation and network
 * work, so these functions only draw the UI and report taps.
 */
package com.ixsanex.modern.features.auth.login.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

/**
 * Username and password form. The typed values leave this function only when login is tapped, as
 * onLoginClicked(userName, password). The Column and the bottom sign-up Box are emitted as sibling
 * layouts with no shared parent here, so how they stack or overlap depends on the layout that
 * hosts this call.
 */
@Composable
fun LoginElements(
    onBackClicked : () -> Unit,
    isLoading : Boolean,
    onLoginClicked : (String, String) -> Unit,
    onGoToSignUpClicked : () -> Unit,
    onGoToForgotPasswordClicked : () -> Unit,
    onRememberMeClicked : () -> Unit,
    onLoginWithTempCodeClicked : () -> Unit,
) {
    // Both fields, the remember-me row and the login button use this width, which keeps their
    // edges aligned at 332 dp.
    val height = 58.dp
    val width = 332.dp

    // rememberSaveable keeps the typed text and the checkbox across recreation such as rotation.
    // Both strings start empty, so tapping login before typing sends ("", "") to onLoginClicked.
    var userName by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var rememberMe by rememberSaveable { mutableStateOf(false) }
    // Plain remember is not saved across recreation, so the password goes back to masked after
    // rotation while the text fields keep their values.
    var passwordVisibility by remember { mutableStateOf(false) }

    Column (

    ){
        // The padded top strip and the round button both call onBackClicked. A tap on the button
        // fires once, because the inner clickable consumes it before the outer one sees it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .clickable {
                    onBackClicked()
                },
            contentAlignment = Alignment.TopEnd
        ) {
            // background is applied before clip, so the white circle comes from background's own
            // shape. The clip then limits the ripple and icon to that circle.
            IconButton(
                onClick = onBackClicked,
                modifier = Modifier.size(50.dp)
                    .background(
                        color = Color.White,
                        shape = CircleShape
                    )
                    .clip(
                        shape = CircleShape
                    )

            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "close"
                )
            }

        }

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ){
            // The accent color is read separately in each block that uses it, rather than once for
            // the whole screen.
            val accentColor = AppInfoManager.getAccentColor()

            // The 145 dp top padding sets the title well below the close button strip.
            Text(text = stringResource(SharedRes.strings.login_to_your_account),
                modifier = Modifier.padding(top = 145.dp),
                color = accentColor,
                style = AppTypography().headline26.copy(fontWeight = FontWeight.Bold))
        }

        Box(
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            contentAlignment = Alignment.Center
        ){
            val accentColor = AppInfoManager.getAccentColor()

            // Each keystroke replaces userName unchanged. There is no trimming or validation, so a
            // value such as " bob " reaches onLoginClicked exactly as typed.
            OutlinedTextField(
                value = userName,
                onValueChange = {
                    userName = it
                },
                modifier = Modifier.height(height).width(width),
                label = { Text(stringResource(SharedRes.strings.username_email_phone_number))},
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Default.Person,
                        contentDescription = null
                    )
                },
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = accentColor,
                    unfocusedBorderColor = accentColor,
                )
            )
        }

        Box(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            contentAlignment = Alignment.Center
        ){
            val accentColor = AppInfoManager.getAccentColor()


            // Unlike the other labels on this screen, "Password" is a literal string, not a
            // SharedRes resource.
            OutlinedTextField(
                value = password,
                onValueChange = {
                    password = it
                },
                modifier = Modifier.height(height).width(width),
                label = {Text("Password")},
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Default.Lock,
                        contentDescription = null
                    )
                },
                trailingIcon = {
                    IconButton(
                        onClick = {
                            passwordVisibility = !passwordVisibility
                        }
                    ) {
                        // The icon shows Check while the text is visible and Close while it is
                        // masked. Tapping flips passwordVisibility, which also switches the
                        // visualTransformation between None and PasswordVisualTransformation.
                        Icon(
                            imageVector = if(passwordVisibility){
                                Icons.Filled.Check
                            }else Icons.Filled.Close,
                            contentDescription = "password_show_hide"
                            )
                    }
                },
                visualTransformation = if (passwordVisibility) VisualTransformation.None
                else PasswordVisualTransformation(),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = accentColor,
                    unfocusedBorderColor = accentColor,
                )


            )
        }

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ){
            val accentColor = AppInfoManager.getAccentColor()


            // SpaceBetween inside the fixed 332 dp width puts remember-me at the left edge and the
            // forgot-password link at the right.
            Row (
                modifier = Modifier.width(width).padding(8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ){
                // Tapping this row or the checkbox itself toggles rememberMe and fires
                // onRememberMeClicked. The checked value is never passed out of this composable.
                Row(
                    modifier = Modifier.clickable {
                        // The local flip runs before the callback, so the new checked state is
                        // already set when the caller reacts. A caller that needs the value must
                        // count toggles itself, starting from false.
                        rememberMe = !rememberMe
                        onRememberMeClicked()
                    },
                    verticalAlignment = Alignment.CenterVertically,

                    ) {
                    // Toggling the checkbox updates rememberMe and fires onRememberMeClicked.
                    Checkbox(
                        checked = rememberMe,
                        onCheckedChange = {
                            rememberMe = it
                            onRememberMeClicked()
                        },
                        colors = CheckboxDefaults.colors(checkedColor = accentColor)
                    )
                    // The label is gray from AppColors, not the accent color, so it does not
                    // change when the accent changes.
                    Text(
                        text = stringResource(SharedRes.strings.remember_me),
                        color = AppColors().title6E6E6E,
                        style = AppTypography().body12
                    )
                }

                Row(
                    modifier = Modifier.clickable {
                        // Only navigation is requested; the typed username is not passed along.
                        onGoToForgotPasswordClicked()
                    },
                    verticalAlignment = Alignment.CenterVertically
                ){
                    // The empty content description leaves the lock image without its own spoken
                    // label; the text beside it carries the meaning.
                    Image(
                        painter = painterResource(SharedRes.images.ic_lock_off),
                        contentDescription = ""
                    )
                    Text(text = stringResource(
                        SharedRes.strings.forgot_my_password),
                        modifier = Modifier.padding(start = 4.dp),
                        color = accentColor,
                        style = AppTypography().body12
                    )
                }
            }
        }

        // While isLoading is true, the spinner takes the login button's slot. This removes the
        // only path to onLoginClicked until the caller clears the flag.
        if (isLoading){
            val accentColor = AppInfoManager.getAccentColor()

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ){
                CircularProgressIndicator(
                    modifier = Modifier.size(50.dp),
                    color = accentColor
                )
            }
        }else{
            val accentColor = AppInfoManager.getAccentColor()

            // align(CenterHorizontally) works here because the Button is a direct child of the
            // Column.
            Button(
                onClick = {
                    onLoginClicked(userName, password)
                },
                modifier = Modifier.width(width).align(Alignment.CenterHorizontally),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = accentColor
                )
            ){
                Text(text = stringResource(SharedRes.strings.login))
            }
        }

        // The temp-code button sits outside the isLoading branch, so it stays visible and tappable
        // while a login request is in progress.
        Button(
            onClick = {
                onLoginWithTempCodeClicked()
            },
            modifier = Modifier.padding(top = 24.dp).align(Alignment.CenterHorizontally),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors().blue005EEB
            )
        ){
            Text(text = stringResource(SharedRes.strings.login_with_temp_code))
        }

    }

    // fillMaxSize with BottomCenter places the sign-up prompt 24 dp above the bottom of whatever
    // space the parent gives this Box.
    Box(
        modifier = Modifier.fillMaxSize().padding(bottom = 24.dp),
        contentAlignment = Alignment.BottomCenter
    ){
        val accentColor = AppInfoManager.getAccentColor()

        Column(

        ){
            Text(
                text = stringResource(
                    SharedRes.strings.dont_you_have_an_account),
                color = AppColors().moreButtonsD3D3D3,
                style = AppTypography().body12
            )
            // A fixed 130 dp width keeps the sign-up button narrower than the 332 dp controls
            // above.
            Button(
                onClick = {
                    onGoToSignUpClicked()
                },
                modifier = Modifier.width(130.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = accentColor
                )
            ){
                Text(text = stringResource(SharedRes.strings.sign_up))
            }
        }
    }
}


/**
 * Two-step temporary code login: onSendCodeClicked(phoneNumber) asks for a code, then
 * onLoginClicked(phoneNumber, code) submits it. The two loading flags control the two buttons
 * independently. The order is not enforced: login works before any code was sent, as long as the
 * code field is not empty.
 */
@Composable
fun LoginWithTempCode(
    sendCodeIsLoading: Boolean,
    verifyCodeIsLoading: Boolean,
    onBackClicked : () -> Unit,
    onSendCodeClicked : (String) -> Unit,
    onLoginClicked : (String, String) -> Unit,
){
    // Only the height is shared here. Each field takes its width from its container rather than
    // from a fixed value.
    val height = 58.dp

    // Both values survive recreation, so a user returning after rotation still has the number and
    // code they typed.
    var phoneNumber by rememberSaveable { mutableStateOf("") }
    var code by rememberSaveable { mutableStateOf("") }

    Column(
        modifier = Modifier.fillMaxSize()
    ){
        // This read colors the title. Inner blocks shadow it with their own getAccentColor calls.
        val accentColor = AppInfoManager.getAccentColor()

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .clickable {
                    onBackClicked()
                },
            contentAlignment = Alignment.TopEnd
        ) {
            IconButton(
                onClick = onBackClicked,
                modifier = Modifier.size(50.dp)
                    .background(
                        color = Color.White,
                        shape = CircleShape
                    )
                    .clip(
                        shape = CircleShape
                    )

            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "close"
                )
            }

        }

        // The title is start-aligned with 12 dp inset, unlike the centered title on the password
        // screen.
        Box(
            modifier = Modifier.fillMaxWidth().padding(start = 12.dp),
            contentAlignment = Alignment.TopStart
        ){

            Text(
                text = stringResource(SharedRes.strings.login_with_temp_code),
                modifier = Modifier.padding(top = 95.dp),
                color = accentColor,
                style = AppTypography().headline26.copy(fontWeight = FontWeight.Bold)
            )
        }

        // The phone field and the send button or its spinner share one row. Their combined height
        // sets the row height, and CenterVertically lines them up.
        Row (
            modifier = Modifier.fillMaxWidth().padding(start = 8.dp, top = 18.dp, end = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ){
            // weight(1f) gives the field all the width left after the button or spinner is
            // measured. On a narrow screen the field shrinks instead of pushing the button off
            // screen.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ){
                val accentColor = AppInfoManager.getAccentColor()

                // KeyboardType.Number only chooses the soft keyboard layout and does not filter
                // input. Non-digit characters from paste or a hardware keyboard still reach
                // phoneNumber.
                OutlinedTextField(
                    value = phoneNumber,
                    onValueChange = {
                        phoneNumber = it
                    },
                    modifier = Modifier.height(height),
                    label = { Text("Phone number")},
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = accentColor,
                        unfocusedBorderColor = accentColor,
                    )


                )
            }

            // While sending, the spinner replaces the button, which blocks repeat sends. The phone
            // field stays editable, so its text can change after the request starts.
            if (sendCodeIsLoading){

                Box(
                    contentAlignment = Alignment.Center
                ){
                    val accentColor = AppInfoManager.getAccentColor()

                    CircularProgressIndicator(
                        modifier = Modifier.size(50.dp),
                        color = accentColor
                    )
                }
            }else{
                // The number goes out as typed with no length or format check, so an empty string
                // is possible.
                Button(
                    onClick = {
                        onSendCodeClicked(phoneNumber)
                    },
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors().blue005EEB
                    )
                ){
                    Text(text = stringResource(SharedRes.strings.send_code))
                }
            }
        }

        Box(
            modifier = Modifier.fillMaxWidth().padding(start = 8.dp, top = 12.dp, end = 8.dp),
            contentAlignment = Alignment.TopStart
        ){
            val accentColor = AppInfoManager.getAccentColor()

            // The same Number keyboard applies here, with the same lack of filtering; only
            // emptiness is checked, on the login tap below.
            OutlinedTextField(
                value = code,
                onValueChange = {
                    code = it
                },
                modifier = Modifier.height(height),
                label = { Text("Code")},
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = accentColor,
                    unfocusedBorderColor = accentColor,
                )


            )
        }


        // While verifying, the spinner replaces the login button, so onLoginClicked cannot fire
        // again until the caller clears the flag.
        if (verifyCodeIsLoading){
            val accentColor = AppInfoManager.getAccentColor()

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ){
                CircularProgressIndicator(
                    modifier = Modifier.size(50.dp),
                    color = accentColor
                )
            }
        }else{
            val accentColor = AppInfoManager.getAccentColor()

            Button(
                onClick = {
                    if (code.length > 0){
                        // This is reached only when the code is non-empty; tapping with an empty
                        // code does nothing and shows no message. Any non-empty code, for example
                        // "1", is sent with phoneNumber, and phoneNumber may itself be empty.
                        onLoginClicked(phoneNumber, code)
                    }
                },
                modifier = Modifier.padding(top = 24.dp).align(Alignment.CenterHorizontally),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = accentColor
                )
            ){
                Text(text = stringResource(SharedRes.strings.login))
            }
        }



    }
}
