/*
 * Renders a scrollable profile-editing form that starts from a ProfileModel.Data and returns the
 * edited values through callbacks. Each editable value has its own Compose state holder, created
 * once from the incoming model. The text fields read and write those holders directly, so every
 * keystroke recomposes the affected field. A button opens a dropdown built from listOfProvince,
 * and picking an entry stores it in the selection shown beside that button. Save packs the current
 * holder values, plus the model's unchanged avatar and cover, into a BasicProfileInfo for
 * onSavingClicked; cancel only calls onCancelClicked, and nothing here talks to the network or
 * storage.
 */
package com.ixsanex.modern.features.profile.ui.editProfile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.features.profile.networking.model.ProfileModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

/**
 * Top-level and public, so other code in the module can read it too. The dropdown lists the
 * entries in exactly this order, and the chosen entry is stored verbatim as the selection, so any
 * edit to an entry's text changes both what the menu shows and what the selection holds.
 */
val listOfProvince = listOf(
    "\u0627\u0646\u062a\u062e\u0627\u0628 \u0627\u0633\u062a\u0627\u0646",
    "\u0622\u0630\u0631\u0628\u0627\u064a\u062c\u0627\u0646 \u0634\u0631\u0642\u064a",
    "\u0622\u0630\u0631\u0628\u0627\u064a\u062c\u0627\u0646 \u063a\u0631\u0628\u064a",
    "\u0627\u0631\u062f\u0628\u064a\u0644",
    "\u0627\u0635\u0641\u0647\u0627\u0646",
    "\u0627\u0644\u0628\u0631\u0632 ",
    "\u0627\u064a\u0644\u0627\u0645 ",
    "\u0628\u0648\u0634\u0647\u0631",
    "\u062a\u0647\u0631\u0627\u0646",
    "\u0686\u0647\u0627\u0631\u0645\u062d\u0627\u0644 \u0628\u062e\u062a\u064a\u0627\u0631\u064a",
    "\u062e\u0631\u0627\u0633\u0627\u0646 \u062c\u0646\u0648\u0628\u064a",
    "\u062e\u0631\u0627\u0633\u0627\u0646 \u0631\u0636\u0648\u064a",
    "\u062e\u0631\u0627\u0633\u0627\u0646 \u0634\u0645\u0627\u0644\u064a",
    "\u062e\u0648\u0632\u0633\u062a\u0627\u0646",
    "\u0632\u0646\u062c\u0627\u0646",
    "\u0633\u0645\u0646\u0627\u0646",
    "\u0633\u064a\u0633\u062a\u0627\u0646 \u0648 \u0628\u0644\u0648\u0686\u0633\u062a\u0627\u0646",
    "\u0641\u0627\u0631\u0633",
    "\u0642\u0632\u0648\u064a\u0646",
    "\u0642\u0645",
    "\u0643\u0631\u062f\u0633\u062a\u0627\u0646",
    "\u0643\u0631\u0645\u0627\u0646",
    "\u0643\u0631\u0645\u0627\u0646\u0634\u0627\u0647",
    "\u0643\u0647\u0643\u064a\u0644\u0648\u064a\u0647 \u0648 \u0628\u0648\u064a\u0631\u0627\u062d\u0645\u062f",
    "\u06af\u0644\u0633\u062a\u0627\u0646",
    "\u06af\u064a\u0644\u0627\u0646",
    "\u0644\u0631\u0633\u062a\u0627\u0646",
    "\u0645\u0627\u0632\u0646\u062f\u0631\u0627\u0646",
    "\u0645\u0631\u0643\u0632\u064a",
    "\u0647\u0631\u0645\u0632\u06af\u0627\u0646",
    "\u0647\u0645\u062f\u0627\u0646",
    "\u06cc\u0632\u062f"
)

/**
 * Edits stay local to this composable until save is pressed. The caller owns everything that
 * happens afterwards, including what save and cancel lead to and whether the form is shown again
 * with a fresh model.
 */
@Composable
fun EditeInfoElement(
    userDataModel: ProfileModel.Data,
    isSaving :  Boolean,
    onSavingClicked : (info : BasicProfileInfo) -> Unit,
    onCancelClicked : () -> Unit
) {

    // Shared size for the single-line fields: 58dp tall and 332dp wide. The bio field keeps the
    // width but sets its own 120dp height.
    val height = 58.dp
    val width = 332.dp
    // Every holder takes its starting value from userDataModel only on first composition; remember
    // has no key, so a different model passed in later does not reset them. selectedState, fname
    // and lname use plain remember, so an activity recreation puts them back to the model's
    // values. The holders created with rememberSaveable keep the user's edits across that
    // recreation.
    val selectedState = remember { mutableStateOf(userDataModel.state) }
    val fname = remember { mutableStateOf(userDataModel.fname) }
    val lname = remember { mutableStateOf(userDataModel.lname) }
    val email = rememberSaveable { mutableStateOf(userDataModel.email) }
    val phone = rememberSaveable { mutableStateOf(userDataModel.mobile) }
    val bio = rememberSaveable { mutableStateOf(userDataModel.bio) }
    val twitterId = rememberSaveable { mutableStateOf(userDataModel.twitter) }
    val instagramId = rememberSaveable { mutableStateOf(userDataModel.instagram) }
    val telegramId = rememberSaveable { mutableStateOf(userDataModel.telegram) }
    val youtubeId = rememberSaveable { mutableStateOf(userDataModel.youtube) }
    val aparatId = rememberSaveable { mutableStateOf(userDataModel.aparat) }
    // Drives the dropdown's visibility. It starts false, the state button sets it true, and
    // picking an item or dismissing the menu brings it back to false.
    val expanded = remember {
        mutableStateOf(false)
    }

    // Modifier order matters here. The 230dp top padding comes before background, so that strip is
    // left unpainted and whatever lies behind the form shows through. The 40dp bottom padding
    // comes after verticalScroll, so it becomes part of the scrolled content and the buttons can
    // scroll clear of the bottom edge.
    Column(
        modifier = Modifier
            .padding(top = 230.dp)
            .fillMaxWidth()
            .background(AppColors().white)
            .verticalScroll(state = rememberScrollState())
            .padding(bottom = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each field sits inside a full-width Box that centres the fixed 332dp field, which keeps
        // the fields aligned on any screen width. The Box's 12dp top padding spaces the fields
        // evenly.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // Two-way binding: the field shows fname.value and each change writes back into it,
            // which recomposes the field with the new text. singleLine keeps the text on one line,
            // and Enter does not insert a line break.
            OutlinedTextField(
                value = fname.value,
                onValueChange = {
                    fname.value = it
                },
                modifier = Modifier.width(width = width).height(height),
                label = `ComposableSingletons$EditeInfoElementKt`.editInfoFirstNameLabel,
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppInfoManager.accentColor,
                    unfocusedBorderColor = AppColors().moreButtonsD3D3D3
                )
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // Same binding pattern as the first-name field, backed by lname.
            OutlinedTextField(
                value = lname.value,
                onValueChange = {
                    lname.value = it
                },
                modifier = Modifier.width(width = width).height(height),
                label = `ComposableSingletons$EditeInfoElementKt`.editInfoLastNameLabel,
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppInfoManager.accentColor,
                    unfocusedBorderColor = AppColors().moreButtonsD3D3D3
                )
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // singleLine is false here, so longer text wraps inside the same 58dp height the
            // single-line fields use rather than scrolling sideways.
            OutlinedTextField(
                value = email.value,
                onValueChange = {
                    email.value = it
                },
                modifier = Modifier.width(width = width).height(height),
                label = `ComposableSingletons$EditeInfoElementKt`.editInfoEmailLabel,
                singleLine = false,
                readOnly = false,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppInfoManager.accentColor,
                    unfocusedBorderColor = AppColors().moreButtonsD3D3D3
                )
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // KeyboardType.Number only asks the soft keyboard for a numeric layout. onValueChange
            // stores whatever text arrives, so pasted or hardware-keyboard characters reach phone
            // unchanged.
            OutlinedTextField(
                value = phone.value,
                onValueChange = {
                    phone.value = it
                },
                modifier = Modifier.width(width = width).height(height),
                label = `ComposableSingletons$EditeInfoElementKt`.editInfoPhoneLabel,
                singleLine = true,
                readOnly = false,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number
                ),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppInfoManager.accentColor,
                    unfocusedBorderColor = AppColors().moreButtonsD3D3D3
                )
            )
        }


        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // Multi-line and more than twice the height of the other fields (120dp against 58dp),
            // so several lines of bio stay visible while editing.
            OutlinedTextField(
                value = bio.value,
                onValueChange = {
                    bio.value = it
                },
                modifier = Modifier.width(width = width).height(height = 120.dp),
                label = `ComposableSingletons$EditeInfoElementKt`.editInfoBioLabel,
                singleLine = false,
                readOnly = false,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppInfoManager.accentColor,
                    unfocusedBorderColor = AppColors().moreButtonsD3D3D3
                )
            )
        }

        // Label for the selection controls below, loaded from the shared moko resources so it
        // follows the app's localisation. The 34dp start inset lines it up with the row
        // underneath.
        Text(
            text = stringResource(SharedRes.strings.select_state),
            style = AppTypography().body14,
            color = AppColors().black201F20,
            modifier = Modifier.padding(start = 34.dp, top = 16.dp)
        )

        // Puts the button that opens the dropdown next to the current selection, both starting at
        // the same 34dp inset as the label above.
        Row(
            modifier = Modifier.padding(start = 34.dp, top = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Only opens the menu; the menu's own callbacks close it. Zero content padding leaves
            // the label content to set the button's inner spacing.
            Button(
                modifier = Modifier,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(AppInfoManager.accentColor),
                onClick = {
                    expanded.value = true
                },
                contentPadding = PaddingValues(0.dp),
                content = `ComposableSingletons$EditeInfoElementKt`.editInfoStateButtonLabel
            )

            // Shows selectedState exactly as stored: the model's original state value until the
            // user picks an entry, then the last entry picked. It recomposes whenever the
            // selection changes.
            Text(
                text = selectedState.value,
                style = AppTypography().body14,
                color = AppColors().black201F20,
                modifier = Modifier.padding(start = 34.dp, top = 16.dp)
            )
        }


        // Visibility follows expanded. Dismissing by tapping outside or pressing back inverts the
        // flag, and because that only happens while the menu is open, the inversion turns true
        // into false and closes it.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = {
                expanded.value = !expanded.value
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
        ) {
            // Emits one item per list entry, in list order. Clicking an item copies that entry's
            // string into selectedState and closes the menu in the same click, so the row above
            // updates as the menu goes away.
            listOfProvince.forEach { string ->
                DropdownMenuItem(
                    text = { Text(text = string) },
                    onClick = {
                        selectedState.value = string
                        expanded.value = false
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        Text(
            text = "",
            style = AppTypography().body14,
            color = AppColors().black201F20,
            modifier = Modifier.padding(top = 16.dp)
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // The social-handle fields leave singleLine at its default and put a trailing icon
            // inside the field; otherwise they bind to their holders just like the fields above.
            OutlinedTextField(
                value = twitterId.value,
                onValueChange = {
                    twitterId.value = it
                },
                modifier = Modifier.width(width = width).height(height),
                label = `ComposableSingletons$EditeInfoElementKt`.editInfoTwitterLabel,
                trailingIcon = `ComposableSingletons$EditeInfoElementKt`.editInfoXIcon,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppInfoManager.accentColor,
                    unfocusedBorderColor = AppColors().moreButtonsD3D3D3
                )
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // Bound to instagramId in the same way, with its own label and trailing icon.
            OutlinedTextField(
                value = instagramId.value,
                onValueChange = {
                    instagramId.value = it
                },
                modifier = Modifier.width(width = width).height(height),
                label = `ComposableSingletons$EditeInfoElementKt`.editInfoInstagramLabel,
                trailingIcon = `ComposableSingletons$EditeInfoElementKt`.editInfoInstagramIcon,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppInfoManager.accentColor,
                    unfocusedBorderColor = AppColors().moreButtonsD3D3D3
                )
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // Bound to telegramId in the same way.
            OutlinedTextField(
                value = telegramId.value,
                onValueChange = {
                    telegramId.value = it
                },
                modifier = Modifier.width(width = width).height(height),
                label = `ComposableSingletons$EditeInfoElementKt`.editInfoTelegramLabel,
                trailingIcon = `ComposableSingletons$EditeInfoElementKt`.editInfoTelegramIcon,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppInfoManager.accentColor,
                    unfocusedBorderColor = AppColors().moreButtonsD3D3D3
                )
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // Bound to youtubeId in the same way.
            OutlinedTextField(
                value = youtubeId.value,
                onValueChange = {
                    youtubeId.value = it
                },
                modifier = Modifier.width(width = width).height(height),
                label = `ComposableSingletons$EditeInfoElementKt`.editInfoYoutubeLabel,
                trailingIcon = `ComposableSingletons$EditeInfoElementKt`.editInfoInstagramIcon,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppInfoManager.accentColor,
                    unfocusedBorderColor = AppColors().moreButtonsD3D3D3
                )
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // Bound to aparatId, the last editable value before the action buttons.
            OutlinedTextField(
                value = aparatId.value,
                onValueChange = {
                    aparatId.value = it
                },
                modifier = Modifier.width(width = width).height(height),
                label = `ComposableSingletons$EditeInfoElementKt`.editInfoAparatLabel,
                trailingIcon = `ComposableSingletons$EditeInfoElementKt`.editInfoAparatIcon,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppInfoManager.accentColor,
                    unfocusedBorderColor = AppColors().moreButtonsD3D3D3
                )
            )
        }

        // Centres the save and cancel buttons together on one row below the fields, with 16dp
        // above them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Builds a fresh BasicProfileInfo from the holders' current values at the moment of
            // the click. For example, if only the bio was edited, every other text value is still
            // the one first read from userDataModel. Avatar and cover have no inputs in this form,
            // so they are copied straight from the model.
            Button(
                modifier = Modifier,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(AppInfoManager.accentColor),
                onClick = {
                          onSavingClicked(
                              BasicProfileInfo(
                                  fname = fname.value,
                                  lname = lname.value,
                                  email = email.value,
                                  mobile =  phone.value,
                                  bio = bio.value,
                                  avatar = userDataModel.avatar,
                                  cover = userDataModel.cover,
                                  twitter = twitterId.value,
                                  instagram = instagramId.value,
                                  telegram = telegramId.value,
                                  youtube = youtubeId.value,
                                  aparat = aparatId.value
                              )
                          )
                },
                contentPadding = PaddingValues(0.dp),
                content = `ComposableSingletons$EditeInfoElementKt`.editInfoSaveButtonLabel
            )


            // Calls onCancelClicked and does nothing else; local edits stay in the holders, and
            // the caller decides whether the form closes. The grey background and 12dp side
            // padding set it apart from the save button.
            Button(
                modifier = Modifier.padding(start = 12.dp, end = 12.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(AppColors().moreButtonsD3D3D3),
                onClick = {
                          onCancelClicked()
                },
                contentPadding = PaddingValues(0.dp),
                content = `ComposableSingletons$EditeInfoElementKt`.editInfoCancelButtonLabel
            )

        }
    }
}
