/*
 * Shows the form sheet for asking to upgrade an account to vendor or referrer. Typed fields live
 * in local Compose state. The view model's flows drive the upload spinners, the uploaded file
 * URLs, the submit spinner and the success snackbar. In referrer mode, two image pickers upload
 * the chosen bytes, and submitting sends only the two returned URLs. In vendor mode, submitting
 * sends the typed form. When an earlier request exists, its stored values are loaded into the
 * fields and its status is shown above the form.
 */
package com.ixsanex.modern.features.settings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.ixsanex.modern.common.component.MlmSnackbar
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.networking.model.UploadModel
import com.ixsanex.modern.features.settings.networking.model.UpgradeAccountStepOneInputs
import com.ixsanex.modern.features.settings.networking.model.UpgradeStatusModel
import com.ixsanex.modern.features.settings.viewmodel.SettingRemoteViewModel
import com.ixsanex.modern.resources.permission.PermissionCallback
import com.ixsanex.modern.resources.permission.PermissionStatus
import com.ixsanex.modern.resources.permission.PermissionType
import com.ixsanex.modern.resources.permission.createPermissionsManager
import com.ixsanex.modern.resources.permission.rememberGalleryManager
import kotlinx.coroutines.launch

/**
 * Drag handle matching the medals sheet: 82 by 9 dp in the accent colour.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val upgradeDragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(
            width = 82.dp,
            height = 9.dp,
            color = AppInfoManager.accentColor
        )
    }

/**
 * Field labels share one light grey colour and body14 style. Each is passed as an
 * OutlinedTextField label, which the field moves up when focused or filled.
 */
internal val firstNameLabel: @Composable () -> Unit =
    {
        Text(
            text = stringResource(SharedRes.strings.f_name),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

internal val lastNameLabel: @Composable () -> Unit =
    {
        Text(
            text = stringResource(SharedRes.strings.l_name),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

internal val dateOfBirthLabel: @Composable () -> Unit =
    {
        Text(
            text = stringResource(SharedRes.strings.date_of_birth),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

internal val idLabel: @Composable () -> Unit = {
        Text(text = stringResource(SharedRes.strings.id), color = AppColors().moreButtonsD3D3D3, style = AppTypography().body14)
    }

internal val phoneNumberLabel: @Composable () -> Unit = {
        Text(text = stringResource(SharedRes.strings.phone_number), color = AppColors().moreButtonsD3D3D3, style = AppTypography().body14)
    }

internal val postalCodeLabel: @Composable () -> Unit = {
        Text(text = stringResource(SharedRes.strings.postal_code), color = AppColors().moreButtonsD3D3D3, style = AppTypography().body14)
    }

internal val addressLabel: @Composable () -> Unit = {
        Text(text = stringResource(SharedRes.strings.address), color = AppColors().moreButtonsD3D3D3, style = AppTypography().body14)
    }

/**
 * Label for the submit button: white bold title16. The button's colour changes with the enabled
 * check, but the text colour does not.
 */
internal val registerRequestButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.register_the_request), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().white, style = AppTypography().title16.copy(fontWeight = FontWeight.Bold))
    }

/**
 * Attach buttons use dark text on a grey or green fill. The remove buttons below use white text on
 * red.
 */
internal val idCardPictureButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.picture_of_id_card), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().black201F20, style = AppTypography().body12)
    }

internal val removeIdCardPictureButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.remove_id_card_picture), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().white, style = AppTypography().body12)
    }

internal val shenaPictureButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.picture_of_shena), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().black201F20, style = AppTypography().body12)
    }

internal val removeShenaPictureButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.remove_shena_picture), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().white, style = AppTypography().body12)
    }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpgradeToVendorOrReferrerBottomSheet(
    settingRemoteViewModel: SettingRemoteViewModel,
    upgradeStatus: UpgradeStatusModel,
    isUpgradingToReferrer: Boolean,
    onDialogDismiss: () -> Unit,
) {
    // The sheet can rest half-open as well as fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

    // Every single-line field is 58 by 332 dp. The address field keeps the width but is 110 dp
    // tall.
    val textFieldHeight = 58.dp
    val textFieldWidth = 332.dp

    // Only these three fields use rememberSaveable and survive a saved-state restore. The other
    // fields use remember and go back to their defaults when the state is recreated.
    var fname by rememberSaveable { mutableStateOf("") }
    var lname by rememberSaveable { mutableStateOf("") }
    var dateOfBirth by rememberSaveable { mutableStateOf("") }
    // The gender toggle starts on male. The value is turned into "m" or "f" only when a vendor
    // request is sent.
    var selectedGender by remember { mutableStateOf(MALE_GENDER) }
    var idCode by remember { mutableStateOf("") }
    var phoneNumber by remember { mutableStateOf("") }
    var postalCode by remember { mutableStateOf("") }
    var address by remember { mutableStateOf("") }

    // Empty means no uploaded file. Each URL is set from an upload Success or cleared when the
    // user removes the picture, and the referrer enabled check needs both URLs to be non-empty.
    var urlOfShenFile by remember { mutableStateOf("") }
    var urlOfIdCardFile by remember { mutableStateOf("") }

    var isUploadingIdCardFile by remember { mutableStateOf(false) }
    var isUploadingShenaFile by remember { mutableStateOf(false) }

    // isSubmittingTheRequest swaps the submit button for a spinner. isSubmitSuccess is set to true
    // once and never set back to false in this sheet, so the snackbar stays composed afterwards.
    var isSubmittingTheRequest by remember { mutableStateOf(false) }
    var isSubmitSuccess by remember { mutableStateOf(false) }
    // Read on every recomposition: Loading drives the spinner in the picker row, and each new
    // Success copies the returned URL into state.
    val uploadIdCardFileResponse = settingRemoteViewModel.uploadIdCardFile.collectAsState().value
    isUploadingIdCardFile = uploadIdCardFileResponse == Loadable.Loading
    // Keyed on the response value, so the URL is copied only when the flow emits a different
    // value. Because of this, clearing the URL through the remove button is not undone until a new
    // upload succeeds.
    LaunchedEffect(uploadIdCardFileResponse) {
        if (uploadIdCardFileResponse is Loadable.Success) {
            val uploadIdCardFileModel: UploadModel = uploadIdCardFileResponse.data as UploadModel
            urlOfIdCardFile = uploadIdCardFileModel.data.fileUrl
        }
    }

    // Same handling as the ID card upload, applied to the shena file and its URL.
    val uploadShenaFileResponse = settingRemoteViewModel.uploadShenaFile.collectAsState().value
    isUploadingShenaFile = uploadShenaFileResponse == Loadable.Loading
    LaunchedEffect(uploadShenaFileResponse) {
        if (uploadShenaFileResponse is Loadable.Success) {
            val uploadShenaFileModel: UploadModel = uploadShenaFileResponse.data as UploadModel
            urlOfShenFile = uploadShenaFileModel.data.fileUrl
        }
    }

    // Only the flow for the current mode is collected: step two for referrer and step one for
    // vendor. A Loading value shows the submit spinner, and a Success raises the success flag.
    if (isUpgradingToReferrer) {
        val upgradeToStepTwoResponse = settingRemoteViewModel.upgradeStepTwo.collectAsState().value
        isSubmittingTheRequest = upgradeToStepTwoResponse == Loadable.Loading
        if (upgradeToStepTwoResponse is Loadable.Success) {
            isSubmitSuccess = true
        }
    }
    else {
        val upgradeToStapOneResponse = settingRemoteViewModel.upgradeStepOne.collectAsState().value
        isSubmittingTheRequest = upgradeToStapOneResponse == Loadable.Loading
        if (upgradeToStapOneResponse is Loadable.Success) {
            isSubmitSuccess = true
        }
    }

    // The snackbar is composed outside the sheet. Its dismiss callback forwards to
    // onDialogDismiss, so the caller removes the whole sheet once the success message is
    // dismissed.
    if (isSubmitSuccess) {
        val alertMessage = stringResource(SharedRes.strings.your_info_registered_successfully)
        MlmSnackbar(
            message = alertMessage,
            isError = false,
            onDismiss = {
                onDialogDismiss()
            },
        )
    }

    // Dismissing the sheet by gesture also only calls onDialogDismiss. Any typed values that are
    // not saveable are lost when the caller stops composing the sheet.
    ModalBottomSheet(
        modifier = Modifier.fillMaxHeight(),
        onDismissRequest = { onDialogDismiss() },
        sheetState = sheetState,
        containerColor = AppColors().white,
        dragHandle = upgradeDragHandle,
    ) {

        // A fixed height of 900 dp with vertical scroll. Content taller than the visible sheet
        // scrolls inside this column.
        val sheetModifier = Modifier.height(900.dp).verticalScroll(rememberScrollState())

        Column(
            modifier = sheetModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            val title1Modifier = Modifier.fillMaxWidth()

            Text(
                modifier = title1Modifier,
                text = stringResource(SharedRes.strings.upgrade_to),
                color = AppColors().title6E6E6E,
                textAlign = TextAlign.Center,
                style = AppTypography().body12
            )

            val title2Modifier = Modifier.fillMaxWidth()

            // The large title names the target role chosen by isUpgradingToReferrer.
            Text(
                modifier = title2Modifier,
                text = UpgradeTitle(isUpgradingToReferrer),
                color = AppColors().black201F20,
                textAlign = TextAlign.Center,
                style = AppTypography().headline26
            )

            // An empty status or "false" means no earlier request, so the typed values are kept
            // and the status box is hidden. Otherwise the stored values from upgradeStatus are
            // loaded into the fields once per upgradeStatus, and later edits are kept.
            if (upgradeStatus.data.status != "" && upgradeStatus.data.status != "false") {
                // load data in each text field
                LaunchedEffect(upgradeStatus) {
                    // Only the seven text fields are filled from the stored request. Gender and
                    // the two file URLs keep their current values.
                    fname = upgradeStatus.data.fname
                    lname = upgradeStatus.data.lname
                    dateOfBirth = upgradeStatus.data.birth
                    idCode = upgradeStatus.data.melli
                    phoneNumber = upgradeStatus.data.phone
                    postalCode = upgradeStatus.data.postal
                    address = upgradeStatus.data.address
                }

                // Status box: 18 dp outer margin, grey fill with 6 dp corners and 12 dp of inner
                // space. Title and reject text share a TopStart Box, so they are drawn at the same
                // origin.
                val upgradeStatus1Modifier = Modifier.padding(18.dp).fillMaxWidth().clip(RoundedCornerShape(6.dp)).background(AppColors().grayF0F0F0).padding(12.dp)

                Box(
                    modifier = upgradeStatus1Modifier,
                    contentAlignment = Alignment.TopStart,
                ) {

                    val statusTitleModifier = Modifier.padding(bottom = 8.dp)

                    // UpgradeStatusTitle returns an empty string for statuses other than "wait" or
                    // "nok" when there is no reject text. For example, status "ok" with an empty
                    // reject gives an empty red title.
                    Text(
                        modifier = statusTitleModifier,
                        text = UpgradeStatusTitle(upgradeStatus),
                        color = AppColors().redDE284E,
                        style = AppTypography().body12.copy(fontWeight = FontWeight.Bold)
                    )

                    // The reject reason is shown only when the server gave one.
                    if (upgradeStatus.data.reject != "") {

                        Text(
                            text = upgradeStatus.data.reject,
                            color = AppColors().redDE284E,
                            style = AppTypography().body12
                        )
                    }
                }
            }

            // This note box is shown in both modes, whether or not an earlier request exists.
            val upgradeStatus2Modifier = Modifier.padding(18.dp).fillMaxWidth().clip(RoundedCornerShape(6.dp)).background(AppColors().grayF0F0F0).padding(12.dp)

            Box(
                modifier = upgradeStatus2Modifier,
                contentAlignment = Alignment.TopStart,
            ) {

                Text(
                    text = stringResource(SharedRes.strings.upgrade_note),
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body12
                )
            }

            val genderModifier = Modifier.padding(start = 16.dp, top = 18.dp)

            Row(
                modifier = genderModifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                Text(
                    text = stringResource(SharedRes.strings.gender),
                    color = AppColors().black201F20,
                    style = AppTypography().body12
                )

                // Male and female are two adjacent 68 by 40 dp boxes. The left one is rounded on
                // its start corners and the right one on its end corners, so together they look
                // like one two-part switch. The selected side gets the accent fill and white text.
                val maleModifier = Modifier.size(68.dp, 40.dp).clip(RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)).background(SelectedGenderAccentColor(selectedGender == MALE_GENDER)).clickable { selectedGender = MALE_GENDER }

                Box(
                    modifier = maleModifier,
                    contentAlignment = Alignment.Center,
                ) {

                    Text(
                        text = stringResource(SharedRes.strings.male),
                        color = SelectedGenderTextColor(selectedGender == MALE_GENDER),
                        style = AppTypography().body12
                    )
                }

                val femaleModifier = Modifier.size(68.dp, 40.dp).clip(RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)).background(SelectedGenderAccentColor(selectedGender == FEMALE_GENDER)).clickable { selectedGender = FEMALE_GENDER }

                Box(
                    modifier = femaleModifier,
                    contentAlignment = Alignment.Center,
                ) {

                    Text(
                        text = stringResource(SharedRes.strings.female),
                        color = SelectedGenderTextColor(selectedGender == FEMALE_GENDER),
                        style = AppTypography().body12
                    )
                }
            }

            val fnameContainerModifier = Modifier.fillMaxWidth()

            Box(
                modifier = fnameContainerModifier,
                contentAlignment = Alignment.Center,
            ) {

                val textFieldModifier = Modifier.padding(top = 12.dp).height(textFieldHeight).width(textFieldWidth)

                // Every field writes straight into its state variable. The enabled check below is
                // recomputed from these values on each recomposition, so the submit button enables
                // as soon as the last required field is filled.
                OutlinedTextField(
                    modifier = textFieldModifier,
                    value = fname,
                    onValueChange = { fname = it },
                    label = firstNameLabel,
                    singleLine = true,
                    colors = TextFieldDefaults
                        .colors(
                            focusedIndicatorColor = AppInfoManager.accentColor,
                            unfocusedIndicatorColor = AppColors().grayF0F0F0,
                            focusedContainerColor = AppColors().white,
                            unfocusedContainerColor = AppColors().white,
                        ),
                )
            }


            val lnameContainerModifier = Modifier.fillMaxWidth()

            Box(
                modifier = lnameContainerModifier,
                contentAlignment = Alignment.Center,
            ) {

                OutlinedTextField(
                    modifier = Modifier.padding(top = 12.dp).height(textFieldHeight).width(textFieldWidth),
                    value = lname,
                    onValueChange = { lname = it },
                    label = lastNameLabel,
                    singleLine = true,
                    colors = TextFieldDefaults
                        .colors(
                            focusedIndicatorColor = AppInfoManager.accentColor,
                            unfocusedIndicatorColor = AppColors().grayF0F0F0,
                            focusedContainerColor = AppColors().white,
                            unfocusedContainerColor = AppColors().white,
                        ),
                )
            }

            val dateOfBirthContainerModifier = Modifier.fillMaxWidth()

            Box(
                modifier = dateOfBirthContainerModifier,
                contentAlignment = Alignment.Center,
            ) {

                OutlinedTextField(
                    modifier = Modifier.padding(top = 12.dp).height(textFieldHeight).width(textFieldWidth),
                    value = dateOfBirth,
                    onValueChange = { dateOfBirth = it },
                    label = dateOfBirthLabel,
                    singleLine = true,
                    colors = TextFieldDefaults
                        .colors(
                            focusedIndicatorColor = AppInfoManager.accentColor,
                            unfocusedIndicatorColor = AppColors().grayF0F0F0,
                            focusedContainerColor = AppColors().white,
                            unfocusedContainerColor = AppColors().white,
                        ),
                )
            }

            val idCodeContainerModifier = Modifier.fillMaxWidth()

            Box(
                modifier = idCodeContainerModifier,
                contentAlignment = Alignment.Center,
            ) {

                OutlinedTextField(
                    modifier = Modifier.padding(top = 12.dp).height(textFieldHeight).width(textFieldWidth),
                    value = idCode,
                    onValueChange = { idCode = it },
                    label = idLabel,
                    singleLine = true,
                    colors = TextFieldDefaults
                        .colors(
                            focusedIndicatorColor = AppInfoManager.accentColor,
                            unfocusedIndicatorColor = AppColors().grayF0F0F0,
                            focusedContainerColor = AppColors().white,
                            unfocusedContainerColor = AppColors().white,
                        ),
                )
            }

            val phoneNumberContainerModifier = Modifier.fillMaxWidth()

            Box(
                modifier = phoneNumberContainerModifier,
                contentAlignment = Alignment.Center,
            ) {

                OutlinedTextField(
                    modifier = Modifier.padding(top = 12.dp).height(textFieldHeight).width(textFieldWidth),
                    value = phoneNumber,
                    onValueChange = { phoneNumber = it },
                    label = phoneNumberLabel,
                    singleLine = true,
                    colors = TextFieldDefaults
                        .colors(
                            focusedIndicatorColor = AppInfoManager.accentColor,
                            unfocusedIndicatorColor = AppColors().grayF0F0F0,
                            focusedContainerColor = AppColors().white,
                            unfocusedContainerColor = AppColors().white,
                        ),
                )
            }

            val postalCodeContainerModifier = Modifier.fillMaxWidth()

            Box(
                modifier = postalCodeContainerModifier,
                contentAlignment = Alignment.Center,
            ) {

                OutlinedTextField(
                    modifier = Modifier.padding(top = 12.dp).height(textFieldHeight).width(textFieldWidth),
                    value = postalCode,
                    onValueChange = { postalCode = it },
                    label = postalCodeLabel,
                    singleLine = true,
                    colors = TextFieldDefaults
                        .colors(
                            focusedIndicatorColor = AppInfoManager.accentColor,
                            unfocusedIndicatorColor = AppColors().grayF0F0F0,
                            focusedContainerColor = AppColors().white,
                            unfocusedContainerColor = AppColors().white,
                        ),
                )
            }

            val addressContainerModifier = Modifier.fillMaxWidth()

            Box(
                modifier = addressContainerModifier,
                contentAlignment = Alignment.Center,
            ) {

                // The only multi-line field. It is 110 dp tall, so longer addresses wrap inside
                // it.
                OutlinedTextField(
                    modifier = Modifier.padding(top = 12.dp).height(110.dp).width(textFieldWidth),
                    value = address,
                    onValueChange = { address = it },
                    label = addressLabel,
                    singleLine = false,
                    colors = TextFieldDefaults
                        .colors(
                            focusedIndicatorColor = AppInfoManager.accentColor,
                            unfocusedIndicatorColor = AppColors().grayF0F0F0,
                            focusedContainerColor = AppColors().white,
                            unfocusedContainerColor = AppColors().white,
                        ),
                )
            }

            // The pickers appear only in referrer mode. A non-null result uploads the bytes under
            // a fixed file name. A null result, sent by the remove button, clears the stored URL,
            // which disables submit again.
            if (isUpgradingToReferrer) {
                PictureOfIdCard(isUploading = isUploadingIdCardFile, onIdCardSelected = {
                    if (it != null) settingRemoteViewModel.uploadIdCardFile(it, "IdCard.jpg")
                    else urlOfIdCardFile = ""
                })

                PictureOfShena(isUploading = isUploadingShenaFile, onShenaSelected = {
                    if (it != null) settingRemoteViewModel.uploadShenaFile(it, "ShenaCard.jpg")
                    else urlOfShenFile = ""
                })
            }

            // While a request is loading, a spinner replaces the submit button, so it cannot be
            // tapped again until the flow leaves Loading.
            if (isSubmittingTheRequest) {

                val loadingContainerModifier = Modifier.fillMaxWidth().padding(top = 30.dp)

                Box(
                    modifier = loadingContainerModifier,
                    contentAlignment = Alignment.Center,
                ) {

                    val loadingModifier = Modifier.size(20.dp)

                    CircularProgressIndicator(
                        modifier = loadingModifier,
                        color = AppInfoManager.accentColor
                    )
                }
            } else {

                // For example, in referrer mode with all seven text fields filled but no shena URL
                // yet, this returns false and the button stays disabled.
                val isButtonEnabled = checkInfoForSubmittingUpgradeRequest(
                    isUpgradingToReferrer,
                    fName = fname,
                    lName = lname,
                    idCode = idCode,
                    postalCode = postalCode,
                    phoneNumber = phoneNumber,
                    address = address,
                    dateOfBirth = dateOfBirth,
                    idFile = urlOfIdCardFile,
                    shenaFile = urlOfShenFile,
                )

                // Padding is applied twice: 15 dp on the outer sides, then 18 dp inside after
                // fillMaxWidth. That puts the button 33 dp from each edge, with 18 dp above and 24
                // dp below.
                val buttonModifier = Modifier.padding(start = 15.dp, top = 18.dp, end = 15.dp, bottom = 24.dp).fillMaxWidth().height(55.dp).padding(start = 18.dp, end = 18.dp)

                Button(
                    modifier = buttonModifier,
                    onClick = {
                        if (isUpgradingToReferrer) {
                            // Referrer requests send the uploaded ID card and shena URLs, which
                            // the enabled check requires to be non-empty.
                            settingRemoteViewModel.upgradeToReferrer(urlOfIdCardFile, urlOfShenFile)
                        } else {
                            // The step-one arguments are positional, so their order must match the
                            // UpgradeAccountStepOneInputs constructor. The gender Int is turned
                            // into "m" or "f" by convertSelectedGenderToRemote.
                            settingRemoteViewModel.upgradeToVendor(
                                UpgradeAccountStepOneInputs(
                                    fname, lname, selectedGender.convertSelectedGenderToRemote(), idCode,
                                    address, phoneNumber, postalCode, 1, dateOfBirth
                                )
                            )
                        }
                    },
                    enabled = isButtonEnabled,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = SubmitButtonAccentColor(isButtonEnabled)),
                    contentPadding = PaddingValues(0.dp),
                    content = registerRequestButtonContent
                )
            }
        }
    }
}

/**
 * Gender values are stored in selectedGender. Only MALE_GENDER is checked when converting for the
 * request.
 */
const val MALE_GENDER = 0
const val FEMALE_GENDER = 1

/**
 * A picker row for the shena image. Tapping the attach button raises launchGallery, which the
 * block at the end of the function handles on the next composition by asking for permission or
 * opening the gallery. Picked bytes go to onShenaSelected. The attach button then turns green, and
 * a remove button appears, or a spinner while isUploading is true.
 */
@Composable
fun PictureOfShena(
    isUploading: Boolean,
    onShenaSelected: (ByteArray?) -> Unit,
) {

    val coroutineScope = rememberCoroutineScope()
    // One-shot request flags. They are set by taps or permission results and cleared in the same
    // composition pass that acts on them.
    var launchGallery by remember { mutableStateOf(false) }
    var launchSetting by remember { mutableStateOf(false) }

    // Set to true only after a picked image's bytes reach the caller, and set back to false by the
    // remove button. Upload success or failure does not change it.
    var isAttachedFile by remember { mutableStateOf(false) }

    val attachButtonColor = if (isAttachedFile) AppColors().green1C9445 else AppColors().moreButtonsD3D3D3

    val rowModifier = Modifier.padding(start = 18.dp, top = 6.dp)

    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        val buttonModifier = Modifier.padding(start = 15.dp, top = 4.dp, end = 15.dp)

        Button(
            onClick = {
                launchGallery = true
            },
            modifier = buttonModifier,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = attachButtonColor),
            contentPadding = PaddingValues(0.dp),
            content = shenaPictureButtonContent
        )

        // The remove button appears only when a file is attached and no upload is running. During
        // an upload, a spinner takes its place.
        if (isAttachedFile) {
            if (!isUploading) {

                val deleteButtonModifier = Modifier.padding(start = 0.dp, top = 4.dp, end = 15.dp)

                Button(
                    onClick = {
                        isAttachedFile = false
                        onShenaSelected(null)
                    },
                    modifier = deleteButtonModifier,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors().redDE284E),
                    contentPadding = PaddingValues(0.dp),
                    content = removeShenaPictureButtonContent
                )
            } else {

                val loadingModifier = Modifier.size(20.dp)

                CircularProgressIndicator(modifier = loadingModifier, color = AppInfoManager.accentColor)
            }
        }
    }


    // The callback re-raises launchGallery when gallery access is granted, so the next composition
    // opens the picker. A grant for any other type is ignored. Any status other than GRANTED
    // raises launchSetting, which opens the app settings.
    val permissionsManager = createPermissionsManager(object: PermissionCallback {
        override fun onPermissionStatus(permissionType: PermissionType, status: PermissionStatus) {
            when (status) {
                PermissionStatus.GRANTED -> {
                    when (permissionType) {
                        PermissionType.GALLERY -> {
                            launchGallery = true
                        }
                        else -> {

                        }
                    }
                }
                else -> {
                    launchSetting = true
                }
            }
        }
    })

    // A cancelled pick (null image) changes nothing; a picked image's bytes are handed to the
    // caller inside a coroutine, and the row is then marked attached.
    val galleryManager = rememberGalleryManager { image ->
        coroutineScope.launch {
            image?.toByteArray()?.let {
                onShenaSelected(it)
                isAttachedFile = true
            }
        }
    }

    // For example: a tap raises the flag, permission is missing, so askPermission runs and the
    // flag is cleared. The callback then reports GRANTED and raises the flag again, and on the
    // next pass the permission check passes and the gallery opens. Clearing the flag here makes
    // each request act only once.
    if (launchGallery) {
        if (permissionsManager.isPermissionGranted(PermissionType.GALLERY)) {
            galleryManager.launch()
        } else {
            permissionsManager.askPermission(PermissionType.GALLERY)
        }
        launchGallery = false
    }
    // Opens the system settings once, then clears the flag so it does not open again on the next
    // recomposition.
    if (launchSetting) {
        permissionsManager.launchSettings()
        launchSetting = false
    }

}

/**
 * Same picker flow as PictureOfShena, with ID card labels, a 12 dp top gap instead of 6 dp, and
 * results sent to onIdCardSelected.
 */
@Composable
fun PictureOfIdCard(
    isUploading: Boolean,
    onIdCardSelected: (ByteArray?) -> Unit,
) {

    val coroutineScope = rememberCoroutineScope()
    var launchGallery by remember { mutableStateOf(false) }
    var launchSetting by remember { mutableStateOf(false) }

    var isAttachedFile by remember { mutableStateOf(false) }

    val attachButtonColor = if (isAttachedFile) AppColors().green1C9445 else AppColors().moreButtonsD3D3D3

    val rowModifier = Modifier.padding(start = 18.dp, top = 12.dp)

    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        val buttonModifier = Modifier.padding(start = 15.dp, top = 4.dp, end = 15.dp)

        Button(
            onClick = {
                launchGallery = true
            },
            modifier = buttonModifier,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = attachButtonColor),
            contentPadding = PaddingValues(0.dp),
            content = idCardPictureButtonContent
        )

        // As in the shena row, a spinner replaces the remove button while the ID card upload is
        // running.
        if (isAttachedFile) {
            if (!isUploading) {

                val deleteButtonModifier = Modifier.padding(start = 0.dp, top = 4.dp, end = 15.dp)

                Button(
                    onClick = {
                        isAttachedFile = false
                        onIdCardSelected(null)
                    },
                    modifier = deleteButtonModifier,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors().redDE284E),
                    contentPadding = PaddingValues(0.dp),
                    content = removeIdCardPictureButtonContent
                )
            } else {

                val loadingModifier = Modifier.size(20.dp)

                CircularProgressIndicator(modifier = loadingModifier, color = AppInfoManager.accentColor)
            }
        }
    }


    // A gallery grant retries the pick through launchGallery, and any other status opens settings
    // through launchSetting.
    val permissionsManager = createPermissionsManager(object: PermissionCallback {
        override fun onPermissionStatus(permissionType: PermissionType, status: PermissionStatus) {
            when (status) {
                PermissionStatus.GRANTED -> {
                    when (permissionType) {
                        PermissionType.GALLERY -> {
                            launchGallery = true
                        }
                        else -> {

                        }
                    }
                }
                else -> {
                    launchSetting = true
                }
            }
        }
    })

    // A cancelled pick (null image) changes nothing; a picked image's bytes go to the caller inside
    // a coroutine, and then the row is marked attached.
    val galleryManager = rememberGalleryManager { image ->
        coroutineScope.launch {
            image?.toByteArray()?.let {
                onIdCardSelected(it)
                isAttachedFile = true
            }
        }
    }

    // Each raised flag is consumed in this composition pass: the gallery opens if permission is
    // already granted, otherwise permission is requested first.
    if (launchGallery) {
        if (permissionsManager.isPermissionGranted(PermissionType.GALLERY)) {
            galleryManager.launch()
        } else {
            permissionsManager.askPermission(PermissionType.GALLERY)
        }
        launchGallery = false
    }
    if (launchSetting) {
        permissionsManager.launchSettings()
        launchSetting = false
    }

}

/**
 * Picks the referrer or vendor label for the sheet's main title.
 */
@Composable
fun UpgradeTitle(isUpgradingToReferrer: Boolean): String {
    return if (isUpgradingToReferrer) {
        stringResource(SharedRes.strings.referrer)
    }
    else {
        stringResource(SharedRes.strings.vendor)
    }
}

/**
 * Only MALE_GENDER maps to "m". Every other Int maps to "f", including FEMALE_GENDER (1) and
 * values such as 5.
 */
internal fun Int.convertSelectedGenderToRemote(): String {
    if (this == MALE_GENDER) {
        return "m"
    }
    else {
        return "f"
    }
}

/**
 * A non-empty reject takes precedence over the status. For example, reject "x" with status "wait"
 * gives the rejected title. Status "wait" or "nok" with no reject gives in-progress, and anything
 * else gives an empty string.
 */
@Composable
fun UpgradeStatusTitle(upgradeStatus: UpgradeStatusModel): String {

    return if (upgradeStatus.data.reject != "") {
        stringResource(SharedRes.strings.request_rejected)
    } else if (upgradeStatus.data.status == "wait" || upgradeStatus.data.status == "nok") {
        stringResource(SharedRes.strings.in_progress)
    } else {
        ""
    }
}

/**
 * Returns true only when every required value is non-empty. Whitespace counts as content, so a
 * field holding one space passes. Referrer mode also needs both uploaded file URLs.
 */
private fun checkInfoForSubmittingUpgradeRequest(
    isUpgradingToReferrer: Boolean,

    fName: String,
    lName: String,
    idCode: String,
    postalCode: String,
    phoneNumber: String,
    address: String,
    dateOfBirth: String,

    idFile: String,
    shenaFile: String): Boolean {
    if (isUpgradingToReferrer) {

        return fName.isNotEmpty() &&
                lName.isNotEmpty() &&
                idCode.isNotEmpty() &&
                postalCode.isNotEmpty() &&
                phoneNumber.isNotEmpty() &&
                address.isNotEmpty() &&
                dateOfBirth.isNotEmpty() &&

                idFile.isNotEmpty() &&
                shenaFile.isNotEmpty()
    } else {

        return fName.isNotEmpty() &&
                lName.isNotEmpty() &&
                idCode.isNotEmpty() &&
                postalCode.isNotEmpty() &&
                phoneNumber.isNotEmpty() &&
                address.isNotEmpty() &&
                dateOfBirth.isNotEmpty()
    }
}

/**
 * Returns the accent colour for an enabled submit button and grey otherwise. It is passed as the
 * button's container colour.
 */
@Composable
fun SubmitButtonAccentColor(isEnabled: Boolean): Color {
    return if (isEnabled) {
        AppInfoManager.accentColor
    } else {
        AppColors().grayF0F0F0
    }
}

/**
 * A selected gender box gets the accent fill and an unselected one gets grey.
 */
@Composable
private fun SelectedGenderAccentColor(isSelected: Boolean): Color {
    return if (isSelected) {
        AppInfoManager.accentColor
    } else {
        AppColors().grayF0F0F0
    }
}

/**
 * White text on the selected accent box, and grey text on an unselected box.
 */
@Composable
private fun SelectedGenderTextColor(isSelected: Boolean): Color {
    return if (isSelected) {
        AppColors().white
    } else {
        AppColors().title6E6E6E
    }
}
