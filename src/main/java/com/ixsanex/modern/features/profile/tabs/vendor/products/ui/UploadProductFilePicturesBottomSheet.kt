/*
 * Shows a modal bottom sheet where the user picks four product pictures (poster, thumbnail,
 * primary and secondary) from the gallery, and uploads each one as soon as it is picked. Tapping a
 * slot records its index and raises a flag. On the next composition that flag checks gallery
 * permission and either opens the picker or asks for access; a denial opens the system settings
 * instead. The picker callback stores the slot's bytes and bitmap and starts the upload through
 * the view model. The composable watches the view model's uploadFile state and copies the returned
 * URL into the slot recorded when the upload was sent. The Upload button hands back all four URLs
 * and the poster id only when none of the URLs is empty.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.common.component.MlmSnackbar
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.resources.DateTime
import com.ixsanex.modern.resources.permission.PermissionCallback
import com.ixsanex.modern.resources.permission.PermissionStatus
import com.ixsanex.modern.resources.permission.PermissionType
import com.ixsanex.modern.resources.permission.createPermissionsManager
import com.ixsanex.modern.resources.permission.rememberGalleryManager
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

/**
 * The four edited URLs seed both the slot URLs and the previews. onPicturesUploaded receives the
 * URLs in the order poster, thumbnail, primary, secondary, followed by the poster id.
 * onDialogDismiss runs both when the sheet is dismissed from outside and after a successful Upload
 * press.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UploadProductFilePicturesBottomSheet(
    profileRemoteViewModel: ProfileRemoteViewModel,
    editedPosterUrl: String,
    editedThumbnailUrl: String,
    editedPrimaryUrl: String,
    editedSecondaryUrl: String,
    onPicturesUploaded: (
        posterUrl: String,
        thumbnailUrl: String,
        primaryUrl: String,
        secondaryUrl: String,
        posterId: String
    ) -> Unit,
    onDialogDismiss: () -> Unit,
) {
    // Passed to ModalBottomSheet. Nothing here hides the sheet through this state; closing always
    // goes through onDialogDismiss.
    val sheetState = rememberModalBottomSheetState()
    // The gallery callback launches its conversion and upload in this scope.
    // rememberCoroutineScope cancels the scope when this composable leaves the composition.
    val scope = rememberCoroutineScope()

    // Set by the Upload button when any URL is empty. Cleared by a tap on any slot, so the warning
    // disappears as soon as the user picks again.
    val showMessageUploadAllPictures = remember { mutableStateOf(false) }
    // 0 = poster, 1 = thumbnail, 2 = primary picture, 3 = secondary picture
    val typeOfChangedPicture = remember { mutableStateOf(0) }
    // The slot of the upload that was last sent, using the same numbering as above.
    val uploadingPictureSlot = remember { mutableStateOf(0) }

    // The bytes for each slot start empty and are replaced with the picked image's bytes; those
    // bytes are what the upload sends.
    val productPosterFileByteArray = remember { mutableStateOf(ByteArray(0)) }
    val productThumbnailByteArray = remember { mutableStateOf(ByteArray(0)) }
    val primaryPictureByteArray = remember { mutableStateOf(ByteArray(0)) }
    val secondaryPictureByteArray = remember { mutableStateOf(ByteArray(0)) }


    // Decoded previews of the pictures picked in this sheet, null until a pick. A slot shows its
    // bitmap only when no edited URL was passed for that slot.
    val productPosterBitmapFile = remember { mutableStateOf<ImageBitmap?>(null) }
    val productThumbnailBitmapFile = remember { mutableStateOf<ImageBitmap?>(null) }
    val primaryPictureBitmapFile = remember { mutableStateOf<ImageBitmap?>(null) }
    val secondaryPictureBitmapFile = remember { mutableStateOf<ImageBitmap?>(null) }

    // Only the poster upload writes an id. Thumbnail, primary and secondary uploads record none.
    // If no poster is uploaded in this sheet, onPicturesUploaded receives this initial value.
    val productPosterId = remember { mutableStateOf("") }

    // Each slot starts from its edited URL; an empty string means the slot has no picture yet.
    // The ticks and the button check rely on this.
    val productPosterUrl = remember { mutableStateOf(editedPosterUrl) }
    val productThumbnailUrl = remember { mutableStateOf(editedThumbnailUrl) }
    val primaryPictureUrl = remember { mutableStateOf(editedPrimaryUrl) }
    val secondaryPictureUrl = remember { mutableStateOf(editedSecondaryUrl) }

    // Rebuilt on every recomposition from the current time in milliseconds; for example, 1234567
    // ms gives "file_pictures_1234567.jpg". Whichever slot is being uploaded sends this same name.
    val fileName =
        "file_pictures_" + DateTime.getCurrentTimeInMilliSeconds() + ".jpg"
    // Written on each pass through the result block below. It is true only while uploadFile is
    // Loading and is not updated once uploadingFinished is true.
    val uploadInProgress = remember { mutableStateOf(false) }
    // Gate for reading upload results. It becomes false when a picture is sent and true once that
    // upload's Success has been copied into a slot. After that the block below stops reading the
    // flow, so a lingering Success is not applied again on later recompositions.
    val uploadingFinished = remember { mutableStateOf(false) }

    // Requests carried out from composition rather than from click handlers. Setting
    // launchGalleryState makes the block at the end check permission and open the picker.
    // launchSettingState opens the system settings. Both flags are reset right after they are
    // handled.
    val launchGalleryState = remember { mutableStateOf(false) }
    val launchSettingState = remember { mutableStateOf(false) }


    // collectAsState subscribes to the view model's uploadFile state, so every new Loadable value
    // recomposes this function while an upload is unconsumed.
    if (!uploadingFinished.value) {
        val uploadFile = profileRemoteViewModel.uploadFile.collectAsState().value
        uploadInProgress.value = uploadFile == Loadable.Loading
        // Example: the user taps the thumbnail and picks an image. Slot 1 is recorded and the
        // upload is sent, and Loading sets uploadInProgress. When Success arrives,
        // productThumbnailUrl takes the returned fileUrl, the thumbnail tick appears and
        // uploadingFinished stops the watching. Any other state falls into the empty branch.
        when (uploadFile) {
            is Loadable.Success -> {
                if (!uploadingFinished.value) {
                    // The slot is the one recorded when the upload started, so tapping another
                    // slot while an upload is still running does not redirect its URL.
                    when (uploadingPictureSlot.value) {
                        0 -> {
                            // Only the poster slot keeps an id. toString turns both the id and the
                            // URL into the Strings that onPicturesUploaded expects.
                            productPosterId.value = uploadFile.data.data.fileId.toString()
                            productPosterUrl.value =
                                uploadFile.data.data.fileUrl.toString()
                        }

                        1 -> {
                            productThumbnailUrl.value = uploadFile.data.data.fileUrl
                        }

                        2 -> {
                            primaryPictureUrl.value = uploadFile.data.data.fileUrl
                        }

                        3 -> {
                            secondaryPictureUrl.value = uploadFile.data.data.fileUrl
                        }
                    }
                    // Marks the result as consumed, so this Success is written to one slot once.
                    // The next pick reopens the gate.
                    uploadingFinished.value = true
                }
            }

            is Loadable.Error -> {
                // Rendered while the state is Error and no result has been consumed. The slot
                // keeps its previous URL, so its tick and the Upload check are unchanged.
                MlmSnackbar(
                    isError = true
                )
            }

            else -> {}
        }
    }

    // White sheet container. fillMaxHeight lets the sheet take the full available height.
    val background = AppColors().white
    val modifier = Modifier.fillMaxHeight()


    // Runs when the picker returns. A null image, or an image whose bytes come back null, ends the
    // callback with nothing stored and no upload. Otherwise the slot chosen by
    // typeOfChangedPicture receives the raw bytes for the upload and a bitmap for the preview.
    val galleryManager = rememberGalleryManager { image ->
        scope.launch {
            image?.let { sharedImage ->
                sharedImage.toByteArray()?.let { byteArray ->
                    when (typeOfChangedPicture.value) {
                        // Slot numbers match the tap handlers: poster 0, thumbnail 1, primary 2,
                        // secondary 3. An index outside 0..3 stores nothing here but still reaches
                        // the upload steps below.
                        0 -> {
                            productPosterFileByteArray.value = byteArray
                            productPosterBitmapFile.value = sharedImage.toImageBitmap()
                        }

                        1 -> {
                            productThumbnailByteArray.value = byteArray
                            productThumbnailBitmapFile.value = sharedImage.toImageBitmap()
                        }

                        2 -> {
                            primaryPictureByteArray.value = byteArray
                            primaryPictureBitmapFile.value = sharedImage.toImageBitmap()
                        }

                        3 -> {
                            secondaryPictureByteArray.value = byteArray
                            secondaryPictureBitmapFile.value = sharedImage.toImageBitmap()
                        }
                    }
                    // Reopens the result gate before the upload starts, so the Success of this new
                    // upload is read by the block above.
                    uploadingFinished.value = false
                    // Recorded before uploadFile is called, so the slot is already known when any
                    // result for this upload arrives.
                    uploadingPictureSlot.value = typeOfChangedPicture.value
                    // Sends the picked bytes, not the decoded bitmap, under the timestamped name.
                    profileRemoteViewModel.uploadFile(byteArray, fileName)
                }
            }
        }
    }

    // A grant of GALLERY raises launchGalleryState again, so the next composition opens the
    // picker. Grants of other permission types do nothing. Any status other than GRANTED, for any
    // type, raises launchSettingState.
    val manager = createPermissionsManager(object : PermissionCallback {
        override fun onPermissionStatus(permissionType: PermissionType, status: PermissionStatus) {
            if (status == PermissionStatus.GRANTED) {
                when (permissionType) {
                    PermissionType.GALLERY -> {
                        launchGalleryState.value = true
                    }

                    else -> {}
                }
            } else {
                launchSettingState.value = true
            }
        }
    })

    // Dismissing the sheet only calls onDialogDismiss, so URLs uploaded here are passed back only
    // through a successful Upload press. The empty dragHandle lambda draws no handle.
    ModalBottomSheet(
        onDismissRequest = {
            onDialogDismiss()
        },
        containerColor = background,
        modifier = modifier,
        sheetState = sheetState,
        dragHandle = {}
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {

            Text(
                text = stringResource(SharedRes.strings.product_pictures),
                modifier = Modifier.fillMaxWidth(),
                color = AppColors().black201F20,
                textAlign = TextAlign.Center,
                style = AppTypography().title16,
            )

            // Visible from a failed Upload press until the next slot tap.
            if (showMessageUploadAllPictures.value) {
                Text(
                    text = stringResource(SharedRes.strings.please_upload_all_the_pictures),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    color = AppColors().black201F20,
                    textAlign = TextAlign.Center,
                    style = AppTypography().body12,
                )
            }


            // Poster label. The tick beside it follows the poster URL state.
            Row(
                modifier = Modifier
            ) {
                Text(
                    text = stringResource(SharedRes.strings.select_product_picture_for_file),
                    modifier = Modifier.padding(top = 12.dp),
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body12,
                )
                // The tick appears while this slot holds an edited or uploaded URL, not merely
                // after a picture is picked.
                if (productPosterUrl.value.length > 0) {
                    Image(
                        painter = painterResource(SharedRes.images.ic_green_cricle_tick),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp)
                    )
                }
            }

            // Poster slot, index 0. The tap only records the slot and raises the flag; the
            // permission check and picker launch happen in the block at the end. The box is 155 dp
            // tall with 12 dp top padding, leaving 143 dp of content: the preview fills 0 to 120
            // dp and the 50 dp badge sits at 93 to 143 dp, overlapping the preview by 27 dp.
            Box(
                modifier = Modifier
                    .width(120.dp)
                    .height(155.dp)
                    .padding(top = 12.dp)
                    .align(Alignment.CenterHorizontally)
                    .clickable {
                        typeOfChangedPicture.value = 0
                        showMessageUploadAllPictures.value = false
                        launchGalleryState.value = true
                    }
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors().grayF0F0F0),
                    contentAlignment = Alignment.Center
                ) {
                    // Preview order: the edited URL passed in comes first, then the bitmap picked
                    // here, then the placeholder. While editedPosterUrl is not empty, a new pick
                    // does not change this preview, although its upload still replaces
                    // productPosterUrl.
                    if (editedPosterUrl.length > 0) {
                        KamelImage(
                            resource = asyncPainterResource(editedPosterUrl),
                            contentDescription = "",
                            modifier = Modifier.size(135.dp),
                            onLoading = { CircularProgressIndicator() },
                            onFailure = {
                                Image(SharedRes.images.ic_upload_picture_poster.get(), contentDescription = null)
                            }
                        )
                    } else if (productPosterBitmapFile.value != null) {
                        // The branch condition has just checked this same state for null.
                        Image(
                            bitmap = productPosterBitmapFile.value!!,
                            contentDescription = null,
                            contentScale = ContentScale.Inside
                        )
                    } else {
                        Image(SharedRes.images.ic_upload_picture_poster.get(), contentDescription = null)
                    }
                }
                // Round accent badge with the add icon, aligned to the bottom centre of the slot
                // box so that it overlaps the preview's lower edge.
                Box(
                    modifier = Modifier
                        .size(50.dp)
                        .align(Alignment.BottomCenter)
                        .border(BorderStroke(1.dp, AppColors().white), CircleShape)
                        .clip(CircleShape)
                        .background(AppInfoManager.accentColor),
                    contentAlignment = Alignment.Center
                ) {
                    Image(SharedRes.images.ic_add_round.get(), contentDescription = null)
                }
            }

            // Thumbnail row: the label and tick sit on the left and the slot on the right, spaced
            // apart.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier
                ) {
                    Text(
                        text = stringResource(SharedRes.strings.select_thumbnail_picture),
                        modifier = Modifier.padding(top = 12.dp),
                        color = AppColors().title6E6E6E,
                        style = AppTypography().body12,
                    )
                    if (productThumbnailUrl.value.length > 0) {
                        Image(
                            painter = painterResource(SharedRes.images.ic_green_cricle_tick),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp)
                        )
                    }
                }

                // Thumbnail slot, index 1. The content height is 105 minus 12, which is 93 dp. The
                // 80 dp preview is at the top and the 30 dp badge spans 63 to 93 dp, overlapping
                // by 17 dp.
                Box(
                    modifier = Modifier
                        .width(80.dp)
                        .height(105.dp)
                        .padding(top = 12.dp)
                        .clickable {
                            typeOfChangedPicture.value = 1
                            showMessageUploadAllPictures.value = false
                            launchGalleryState.value = true
                        }
                ) {
                    Box(
                        modifier = Modifier
                            .size(80.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(AppColors().grayF0F0F0),
                        contentAlignment = Alignment.Center
                    ) {
                        // Same order as the poster: editedThumbnailUrl first, then the picked
                        // bitmap, then the placeholder.
                        if (editedThumbnailUrl.length > 0) {
                            KamelImage(
                                resource = asyncPainterResource(editedThumbnailUrl),
                                contentDescription = "",
                                modifier = Modifier.size(135.dp),
                                onLoading = { CircularProgressIndicator() },
                                onFailure = {
                                    Image(SharedRes.images.ic_upload_picture_poster.get(), contentDescription = null)
                                }
                            )
                        } else if (productThumbnailBitmapFile.value != null) {
                            Image(
                                bitmap = productThumbnailBitmapFile.value!!,
                                contentDescription = null,
                                contentScale = ContentScale.Inside
                            )
                        } else {
                            Image(SharedRes.images.ic_upload_picture_poster.get(), contentDescription = null)
                        }
                    }
                    Box(
                        modifier = Modifier
                            .size(30.dp)
                            .align(Alignment.BottomCenter)
                            .border(BorderStroke(1.dp, AppColors().white), CircleShape)
                            .clip(CircleShape)
                            .background(AppInfoManager.accentColor),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(SharedRes.images.ic_add_round.get(), contentDescription = null)
                    }
                }
            }

            // Primary and secondary slots sit side by side, each 182 dp wide, pushed to the two
            // edges.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier
                    ) {
                        Text(
                            text = stringResource(SharedRes.strings.primary_picture),
                            modifier = Modifier.padding(top = 12.dp),
                            color = AppColors().title6E6E6E,
                            style = AppTypography().body12,
                        )
                        if (primaryPictureUrl.value.length > 0) {
                            Image(
                                painter = painterResource(SharedRes.images.ic_green_cricle_tick),
                                contentDescription = null,
                                modifier = Modifier.size(14.dp)
                            )
                        }
                    }
                    // Primary slot, index 2. The content height is 217 minus 12, which is 205 dp.
                    // The 182 dp preview is at the top and the 50 dp badge spans 155 to 205 dp,
                    // overlapping by 27 dp.
                    Box(
                        modifier = Modifier
                            .width(182.dp)
                            .height(217.dp)
                            .padding(top = 12.dp)
                            .clickable {
                                typeOfChangedPicture.value = 2
                                showMessageUploadAllPictures.value = false
                                launchGalleryState.value = true
                            }
                    ) {
                        Box(
                            modifier = Modifier
                                .size(182.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(AppColors().grayF0F0F0),
                            contentAlignment = Alignment.Center
                        ) {
                            // editedPrimaryUrl first, then the picked bitmap, then the
                            // placeholder.
                            if (editedPrimaryUrl.length > 0) {
                                KamelImage(
                                    resource = asyncPainterResource(editedPrimaryUrl),
                                    contentDescription = "",
                                    modifier = Modifier.size(135.dp),
                                    onLoading = { CircularProgressIndicator() },
                                    onFailure = {
                                        Image(SharedRes.images.ic_upload_picture_poster.get(), contentDescription = null)
                                    }
                                )
                            } else if (primaryPictureBitmapFile.value != null) {
                                Image(
                                    bitmap = primaryPictureBitmapFile.value!!,
                                    contentDescription = null,
                                    contentScale = ContentScale.Inside
                                )
                            } else {
                                Image(SharedRes.images.ic_upload_picture_poster.get(), contentDescription = null)
                            }
                        }
                        Box(
                            modifier = Modifier
                                .size(50.dp)
                                .align(Alignment.BottomCenter)
                                .border(BorderStroke(1.dp, AppColors().white), CircleShape)
                                .clip(CircleShape)
                                .background(AppInfoManager.accentColor),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(SharedRes.images.ic_add_round.get(), contentDescription = null)
                        }
                    }
                }

                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier
                    ) {
                        Text(
                            text = stringResource(SharedRes.strings.secondary_picture),
                            modifier = Modifier.padding(top = 12.dp),
                            color = AppColors().title6E6E6E,
                            style = AppTypography().body12,
                        )
                        if (secondaryPictureUrl.value.length > 0) {
                            Image(
                                painter = painterResource(SharedRes.images.ic_green_cricle_tick),
                                contentDescription = null,
                                modifier = Modifier.size(14.dp)
                            )
                        }
                    }
                    // Secondary slot, index 3, with the same sizes and overlap as the primary
                    // slot.
                    Box(
                        modifier = Modifier
                            .width(182.dp)
                            .height(217.dp)
                            .padding(top = 12.dp)
                            .clickable {
                                typeOfChangedPicture.value = 3
                                showMessageUploadAllPictures.value = false
                                launchGalleryState.value = true
                            }
                    ) {
                        Box(
                            modifier = Modifier
                                .size(182.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(AppColors().grayF0F0F0),
                            contentAlignment = Alignment.Center
                        ) {
                            // editedSecondaryUrl first, then the picked bitmap, then the
                            // placeholder.
                            if (editedSecondaryUrl.length > 0) {
                                KamelImage(
                                    resource = asyncPainterResource(editedSecondaryUrl),
                                    contentDescription = "",
                                    modifier = Modifier.size(135.dp),
                                    onLoading = { CircularProgressIndicator() },
                                    onFailure = {
                                        Image(SharedRes.images.ic_upload_picture_poster.get(), contentDescription = null)
                                    }
                                )
                            } else if (secondaryPictureBitmapFile.value != null) {
                                Image(
                                    bitmap = secondaryPictureBitmapFile.value!!,
                                    contentDescription = null,
                                    contentScale = ContentScale.Inside
                                )
                            } else {
                                Image(SharedRes.images.ic_upload_picture_poster.get(), contentDescription = null)
                            }
                        }
                        Box(
                            modifier = Modifier
                                .size(50.dp)
                                .align(Alignment.BottomCenter)
                                .border(BorderStroke(1.dp, AppColors().white), CircleShape)
                                .clip(CircleShape)
                                .background(AppInfoManager.accentColor),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(SharedRes.images.ic_add_round.get(), contentDescription = null)
                        }
                    }
                }
            }
            // All four URLs must be non-empty. They start from the edited URLs and are replaced by
            // uploads made in this sheet.
            Button(
                onClick = {
                    if (productPosterUrl.value.length > 0 &&
                        productThumbnailUrl.value.length > 0 &&
                        primaryPictureUrl.value.length > 0 &&
                        secondaryPictureUrl.value.length > 0
                    ) {
                        // Reports the URLs in the order poster, thumbnail, primary, secondary,
                        // then the poster id. The sheet is dismissed right after.
                        onPicturesUploaded(
                            productPosterUrl.value,
                            productThumbnailUrl.value,
                            primaryPictureUrl.value,
                            secondaryPictureUrl.value,
                            productPosterId.value
                        )
                        onDialogDismiss()
                    } else {
                        // Any empty URL keeps the sheet open and shows the warning text above the
                        // slots.
                        showMessageUploadAllPictures.value = true
                    }
                },
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
                contentPadding = PaddingValues(0.dp),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()

            ) {
                // The label is a fixed literal, not a string resource.
                Text("Upload")
            }

        }

    }

    // Runs during composition after a tap or a GALLERY grant. Trace: a tap with no permission
    // calls askPermission and clears the flag. The grant callback sets the flag again, and the
    // next pass finds the permission granted, opens the picker and clears the flag. Clearing the
    // flag at the end gives one launch per request.
    if (launchGalleryState.value) {
        if (manager.isPermissionGranted(PermissionType.GALLERY)) {
            galleryManager.launch()
        } else {
            manager.askPermission(
                PermissionType.GALLERY
            )
        }
        launchGalleryState.value = false
    }
    // Once a denial has set this, settings are opened from composition and the flag is cleared,
    // so settings open once per denial.
    if (launchSettingState.value) {
        // Opens the system settings during composition. The reset on the next line keeps later
        // recompositions from opening them again.
        manager.launchSettings()
        launchSettingState.value = false
    }
}

// File-level helpers that read and write the Compose state values the upload bottom sheet
// keeps for its pictures, texts and flags.
private fun MutableState<Boolean>.readFirstFlag(): Boolean = value
/**
 * Each helper returns or assigns the value of the MutableState it is called on. An assignment is a
 * snapshot write, so composables reading that state recompose. The infix form allows calls such as
 * flag writeFirstFlag true.
 */
internal infix fun MutableState<Boolean>.writeFirstFlag(value: Boolean) { this.value = value }
/**
 * Works on any MutableState<Int>, such as one made by mutableStateOf(0).
 */
internal fun MutableState<Int>.readIndex(): Int = value
internal infix fun MutableState<Int>.writeIndex(value: Int) { this.value = value }
/**
 * The receiver holds a nullable ByteArray, so writing null clears the stored bytes.
 */
internal fun MutableState<ByteArray?>.readFirstPictureBytes(): ByteArray? = value
internal infix fun MutableState<ByteArray?>.writeFirstPictureBytes(value: ByteArray?) { this.value = value }
internal fun MutableState<ByteArray?>.readSecondPictureBytes(): ByteArray? = value
internal infix fun MutableState<ByteArray?>.writeSecondPictureBytes(value: ByteArray?) { this.value = value }
internal fun MutableState<ByteArray?>.readThirdPictureBytes(): ByteArray? = value
internal infix fun MutableState<ByteArray?>.writeThirdPictureBytes(value: ByteArray?) { this.value = value }
internal fun MutableState<ByteArray?>.readFourthPictureBytes(): ByteArray? = value
internal infix fun MutableState<ByteArray?>.writeFourthPictureBytes(value: ByteArray?) { this.value = value }
/**
 * Bitmap readers are private and writers internal, so other files in the module can set these
 * values through the helpers but cannot read them through them.
 */
private fun MutableState<ImageBitmap?>.readFirstPictureBitmap(): ImageBitmap? = value
internal infix fun MutableState<ImageBitmap?>.writeFirstPictureBitmap(value: ImageBitmap?) { this.value = value }
private fun MutableState<ImageBitmap?>.readSecondPictureBitmap(): ImageBitmap? = value
internal infix fun MutableState<ImageBitmap?>.writeSecondPictureBitmap(value: ImageBitmap?) { this.value = value }
private fun MutableState<ImageBitmap?>.readThirdPictureBitmap(): ImageBitmap? = value
internal infix fun MutableState<ImageBitmap?>.writeThirdPictureBitmap(value: ImageBitmap?) { this.value = value }
private fun MutableState<ImageBitmap?>.readFourthPictureBitmap(): ImageBitmap? = value
internal infix fun MutableState<ImageBitmap?>.writeFourthPictureBitmap(value: ImageBitmap?) { this.value = value }
/**
 * String helpers reverse that split: readers are internal and writers private to this file.
 */
internal fun MutableState<String>.readFirstText(): String = value
private infix fun MutableState<String>.writeFirstText(value: String) { this.value = value }
internal fun MutableState<String>.readSecondText(): String = value
private infix fun MutableState<String>.writeSecondText(value: String) { this.value = value }
internal fun MutableState<String>.readThirdText(): String = value
private infix fun MutableState<String>.writeThirdText(value: String) { this.value = value }
internal fun MutableState<String>.readFourthText(): String = value
private infix fun MutableState<String>.writeFourthText(value: String) { this.value = value }
internal fun MutableState<String>.readFifthText(): String = value
private infix fun MutableState<String>.writeFifthText(value: String) { this.value = value }
/**
 * The remaining Boolean helpers keep their readers private. The third and fourth writers are
 * internal; the second and fifth are private.
 */
private fun MutableState<Boolean>.readSecondFlag(): Boolean = value
private infix fun MutableState<Boolean>.writeSecondFlag(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.readThirdFlag(): Boolean = value
internal infix fun MutableState<Boolean>.writeThirdFlag(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.readFourthFlag(): Boolean = value
internal infix fun MutableState<Boolean>.writeFourthFlag(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.readFifthFlag(): Boolean = value
private infix fun MutableState<Boolean>.writeFifthFlag(value: Boolean) { this.value = value }
