/*
 * Shows the profile edit form over avatar and cover previews, and saves it, first uploading any
 * newly picked images. Picking an image goes from a bottom sheet to a gallery permission check and
 * then to the gallery picker, which stores the bytes and a bitmap for the avatar or the cover. On
 * submit, the avatar upload starts if one was picked, otherwise the cover's. Each finished upload
 * records its URL and then starts the next upload or saves the profile. A successful save shows a
 * snackbar and navigates back; remembered mutable states carry all of this between callbacks and
 * recompositions.
 */
package com.ixsanex.modern.features.profile.ui.editProfile.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.common.component.MlmSnackbar
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.ui.editProfile.EditProfileComponent
import com.ixsanex.modern.resources.DateTime
import com.ixsanex.modern.resources.permission.PermissionCallback
import com.ixsanex.modern.resources.permission.PermissionStatus
import com.ixsanex.modern.resources.permission.PermissionType
import com.ixsanex.modern.resources.permission.createPermissionsManager
import com.ixsanex.modern.resources.permission.rememberGalleryManager

import dev.icerock.moko.resources.compose.stringResource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Upload and save results are read and acted on in this body on each recomposition, not in
 * callbacks.
 */
@Composable
fun EditProfileScreen(component: EditProfileComponent) {

    // Profile data whose fields feed the previews, the form and the upload file name.
    val basicInfoStateData =
        component.profileSharedViewModel.getProfileInfo().collectAsState()

    val coroutineScope = rememberCoroutineScope()

    val updateCompleteMsg = stringResource(SharedRes.strings.profile_update_success)

    // Form values from the last submit, so the save that follows the uploads can reuse them.
    val baseProfileInfo = remember { mutableStateOf(BasicProfileInfo()) }

    val isSaving = remember { mutableStateOf(false) }

    // Set once a save has been requested or has succeeded; while true, the upload state is no
    // longer read, so an old upload result cannot start another save.
    val isSaved = remember { mutableStateOf(false) }

    val openBottomSheetChooseEditeAvatarOrCover = remember { mutableStateOf(false) }

    // Decides where a gallery result is stored: true for the avatar, false for the cover.
    val isChingingAvatar = remember { mutableStateOf(true) }

    // Stays empty until an image is picked, and is uploaded only when the matching bitmap is
    // non-null.
    val avatarFileByteArray = remember { mutableStateOf(ByteArray(0)) }

    val coverFileByteArray = remember { mutableStateOf(ByteArray(0)) }

    // A non-null bitmap marks that image as changed: it is shown as a preview and decides what
    // gets uploaded.
    val avatarFile = remember { mutableStateOf<ImageBitmap?>(null) }
    val coverFile = remember { mutableStateOf<ImageBitmap?>(null) }

    // URLs returned by the uploads of the current submit; each submit resets both to null.
    val avatarUrl = remember { mutableStateOf<String?>(null) }
    val coverUrl = remember { mutableStateOf<String?>(null) }
    // The upload result last acted on, compared by identity so that the same result object is
    // handled only once.
    val takenUpload = remember { mutableStateOf<Loadable<*>?>(null) }

    // This is rebuilt on every recomposition, as first name, underscore, current milliseconds and
    // ".jpg"; each upload takes the one current when it starts.
    val uniqueName =
        basicInfoStateData.value.data.fname + "_" + DateTime.currentTimeInMilliSeconds + ".jpg"

    // Requests opening the gallery at the next composition; set by the bottom sheet choices and by
    // a granted permission.
    val launchGallery = remember { mutableStateOf(false) }
    val openSettingsDialog = remember { mutableStateOf(false) }

    val permissionsManager =
        createPermissionsManager(object : PermissionCallback {
            override fun onPermissionStatus(
                permissionType: PermissionType,
                status: PermissionStatus
            ) {
                when (status) {
                    PermissionStatus.GRANTED -> {
                        when (permissionType) {
                            PermissionType.GALLERY -> {
                                // Setting the flag again makes the check at the end of the body
                                // run once more, and this time it opens the picker.
                                launchGallery.value = true
                            }
                            else -> {}
                        }
                    }

                    else -> {
                        // Any status other than GRANTED, for any permission type, opens the system
                        // settings at the next composition.
                        openSettingsDialog.value = true
                    }
                }
            }
        })

    val saveProfileInfoStateData =
        component.profileRemoteViewModel.saveProfileInfo.collectAsState().value

    // While isSaved is false, the upload state read below overwrites this value.
    isSaving.value = saveProfileInfoStateData is Loadable.Loading


    if (saveProfileInfoStateData is Loadable.Success) {
        // Marking the screen saved stops the upload block from being read again.
        isSaved.value = true
        MlmSnackbar(updateCompleteMsg, false)
        // Keyed on the success object, so navigation back runs once for each success result.
        LaunchedEffect(saveProfileInfoStateData) {
            component.onBackPressed()
        }
    }

    if (saveProfileInfoStateData is Loadable.Error) {
        MlmSnackbar(message = stringResource(SharedRes.strings.please_enter_all_the_information))
    }


    if (!isSaved.value) {
        // Read only while no save has been requested.
        val uploadFileStateData =
            component.profileRemoteViewModel.uploadFile.collectAsState().value


        isSaving.value = uploadFileStateData is Loadable.Loading


        // Once an upload finishes, save the profile with the returned file URL. A recomposition that
        // still sees an upload already taken stores nothing again.
        if (uploadFileStateData is Loadable.Success && uploadFileStateData !== takenUpload.value) {
            takenUpload.value = uploadFileStateData

            if (!isSaved.value) {
                // The avatar, when one was chosen, is uploaded first, so the first URL is the avatar's.
                if (avatarFile.value != null && avatarUrl.value == null) {
                    avatarUrl.value = uploadFileStateData.data.data?.fileUrl

                } else {
                    coverUrl.value = uploadFileStateData.data.data?.fileUrl

                }
                // Example with both images picked: the first success fills avatarUrl, and because
                // coverUrl is still null the cover upload starts; the second success fills
                // coverUrl and then saves. With only a cover picked, the first success fills
                // coverUrl and saves.
                if (coverFile.value != null && coverUrl.value == null) {
                    // the cover's upload follows the avatar's
                    component.profileRemoteViewModel.uploadFile(coverFileByteArray.value, uniqueName)
                } else {
                    // The form values from the last submit are kept, and only avatar and cover are
                    // replaced by the uploaded URLs; an image not changed stays null.
                    component.profileRemoteViewModel.saveProfileInfo(
                        baseProfileInfo.value.copy(
                            avatar = avatarUrl.value,
                            cover = coverUrl.value
                        )
                    )

                    // From here on the save result, not the upload state, drives the screen.
                    isSaved.value = true
                }

            }
        }

        // On an upload error the chain stops and no save is requested.
        if (uploadFileStateData is Loadable.Error) {
            MlmSnackbar(
                message = stringResource(SharedRes.strings.please_enter_all_the_information)
            )
        }

    }



    Box(contentAlignment = Alignment.TopStart) {

        // Gets the current URLs from the profile and any newly picked bitmaps; a tap opens the
        // avatar-or-cover sheet.
        AvatarAndCoverElement(
            currentAvatar = basicInfoStateData.value.data.avatar,
            currentCover = basicInfoStateData.value.data.cover,
            changedAvatar = avatarFile.value,
            changedCover = coverFile.value,
        ) {

            openBottomSheetChooseEditeAvatarOrCover.value = true
        }

        EditeInfoElement(
            userDataModel = basicInfoStateData.value.data,
            isSaving = isSaving.value,
            onSavingClicked = { basicProfileInfo ->

                baseProfileInfo.value = basicProfileInfo
                isSaved.value = false
                avatarUrl.value = null
                coverUrl.value = null

                if (avatarFile.value != null) {

                    // Only one upload starts here; when both images are picked, the cover's starts
                    // after the avatar's result arrives.
                    component.profileRemoteViewModel.uploadFile(avatarFileByteArray.value, uniqueName)
                } else if (coverFile.value != null) {
                    component.profileRemoteViewModel.uploadFile(coverFileByteArray.value, uniqueName)

                }

                if (
                    avatarFile.value == null && coverFile.value == null
                ) {
                    // With no picked images, the form values are saved directly as submitted.
                    component.profileRemoteViewModel.saveProfileInfo(basicProfileInfo)

                }


            },
            onCancelClicked = {
                component.onBackPressed()
            }
        )

        // Shows a spinner over the form while isSaving is set.
        if (isSaving.value) {

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(30.dp),
                    color = AppInfoManager.getAccentColor()
                )
            }

        }
    }

    if (openBottomSheetChooseEditeAvatarOrCover.value) {
        // The callbacks, in order, close the sheet, pick the avatar and pick the cover; the last
        // two set the target and request the gallery.
        BottomSheetChooseEditeAvatarOrCover({
            openBottomSheetChooseEditeAvatarOrCover.value = false
        }, {
            isChingingAvatar.value = true
            launchGallery.value = true
        }, {
            isChingingAvatar.value = false

            launchGallery.value = true

        })
    }

    // The picked image is converted on Dispatchers.Default. A null image gives empty bytes and a
    // null bitmap, which clears the change for that slot. The sheet closes afterwards.
    val galleryManager = rememberGalleryManager(onResult = { image ->
        coroutineScope.launch {

            val result = withContext(Dispatchers.Default) {
                image?.toByteArray()
            }

            val resultImage = withContext(Dispatchers.Default) {
                image?.toImageBitmap()
            }

            // Read when the result arrives, so the image goes to whichever option was chosen last.
            if (isChingingAvatar.value) {
                avatarFileByteArray.value = result ?: ByteArray(0)
                avatarFile.value = resultImage ?: null

            } else {
                coverFileByteArray.value = result ?: ByteArray(0)
                coverFile.value = resultImage ?: null

            }


            openBottomSheetChooseEditeAvatarOrCover.value = false
        }

    })

    // Runs during composition, and the flag is cleared at once, so each request launches or asks
    // only once.
    if (launchGallery.value) {
        if (permissionsManager.isPermissionGranted(PermissionType.GALLERY)) {
            galleryManager.launch()
        } else {
            permissionsManager.askPermission(PermissionType.GALLERY)
        }
        launchGallery.value = false

    }
    // Cleared right after launching, so the settings open once for each denial.
    if (openSettingsDialog.value) {
        permissionsManager.launchSettings()
        openSettingsDialog.value = false
    }
}
