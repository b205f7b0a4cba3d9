/*
 * Lets a vendor pick four product pictures (poster, thumbnail, primary, secondary) in a modal
 * bottom sheet and hands back their uploaded URLs. A tile click records the target slot and raises
 * a launchGallery flag. A block at the end of the composable checks the gallery permission and
 * opens the picker or asks for access; the permission callback re-raises the flag or opens
 * settings. The picker callback stores the image, clears the slot URL and calls uploadFile, and a
 * gated read of the view model's upload state writes the returned URL into the recorded slot. The
 * Upload button passes all four URLs and the poster id to onPicturesUploaded only when none is
 * empty; the functions after the composable are plain read and write wrappers over MutableState.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import com.ixsanex.modern.features.profile.networking.model.UploadModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.resources.DateTime
import com.ixsanex.modern.resources.permission.GalleryManager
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
 * Slot codes stored in typeOfChangedPicture and uploadingPictureSlot. Both when blocks over a slot
 * match exactly these four values, so any other Int falls through and changes no slot's state.
 */
const val PRODUCT_POSTER_TYPE = 0
const val PRODUCT_THUMBNAIL_TYPE = 1
const val PRODUCT_PRIMARY_TYPE = 2
const val PRODUCT_SECONDARY_TYPE = 3

/**
 * Holds all per-slot state locally and reports only on confirm. The four edited URL parameters
 * seed the slot URLs and also override the picked bitmap in each preview. onPicturesUploaded
 * receives the poster, thumbnail, primary and secondary URLs in that order, followed by the poster
 * file id.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UploadProductPicturesBottomSheet(
    profileRemoteViewModel: ProfileRemoteViewModel,
    editedPosterUrl: String,
    editedThumbnailUrl: String,
    editedPrimaryUrl: String,
    editedSecondaryUrl: String,
    onPicturesUploaded: (
        productPoster: String,
        productThumbnail: String,
        primaryPicture: String,
        secondaryPicture: String,
        posterMediaId: String,
    ) -> Unit,
    onDialogDismiss: () -> Unit,
) {
    // Sheet state and coroutine scope are remembered so they survive recompositions; the scope
    // runs the picker callback's work further down.
    val sheetState = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()
    // Set by the Upload button when any slot URL is empty and cleared by every tile click, so the
    // hint disappears as soon as the user starts another pick.
    val showMessageUploadAllPictures = remember { mutableStateOf(false) }
    // Slot the next gallery pick will fill, set by tile clicks. It is kept apart from
    // uploadingPictureSlot so that clicking another tile while an upload is pending does not
    // redirect that upload's result.
    val typeOfChangedPicture = remember { mutableStateOf(PRODUCT_POSTER_TYPE) }
    // The slot of the upload that was last sent.
    val uploadingPictureSlot = remember { mutableStateOf(PRODUCT_POSTER_TYPE) }
    // Bytes of the last picked image per slot, empty until a pick; each pick sends these same
    // bytes to uploadFile.
    val productPosterFileByteArray = remember { mutableStateOf(ByteArray(0)) }
    val productThumbnailByteArray = remember { mutableStateOf(ByteArray(0)) }
    val primaryPictureByteArray = remember { mutableStateOf(ByteArray(0)) }
    val secondaryPictureByteArray = remember { mutableStateOf(ByteArray(0)) }
    // Decoded preview of the last pick per slot; null until a pick, or when the picker delivers no
    // image.
    val productPosterBitmapFile = remember { mutableStateOf<ImageBitmap?>(null) }
    val productThumbnailBitmapFile = remember { mutableStateOf<ImageBitmap?>(null) }
    val primaryPictureBitmapFile = remember { mutableStateOf<ImageBitmap?>(null) }
    val secondaryPictureBitmapFile = remember { mutableStateOf<ImageBitmap?>(null) }
    // Set only from the poster upload's Success; it starts empty even when editing and is cleared
    // by a new poster pick.
    val productPosterId = remember { mutableStateOf("") }
    // remember without keys keeps these initial values, so later changes to the edited parameters
    // do not reach the URL states, while the previews keep reading the parameters directly.
    val productPosterUrl = remember { mutableStateOf(editedPosterUrl) }
    val productThumbnailUrl = remember { mutableStateOf(editedThumbnailUrl) }
    val primaryPictureUrl = remember { mutableStateOf(editedPrimaryUrl) }
    val secondaryPictureUrl = remember { mutableStateOf(editedSecondaryUrl) }
    // Recomputed on every recomposition from the current time, giving names of the form
    // product_pictures_<milliseconds>.jpg; the picker callback passes it with each upload.
    val fileName = "product_pictures_${DateTime.getCurrentTimeInMilliSeconds()}.jpg"
    val isLoading = remember { mutableStateOf(false) }
    // Gate for applying upload results: true once a Success has been written to its slot, and set
    // back to false by the picker callback just before each new upload.
    val uploadingFinished = remember { mutableStateOf(false) }
    // One-shot requests raised by tile clicks or the permission callback; the blocks at the end of
    // this function act on them during composition and reset them.
    val launchGallery = remember { mutableStateOf(false) }
    val launchSetting = remember { mutableStateOf(false) }

    // The callback turns a permission result into a request flag instead of acting directly, so
    // the picker is opened on a later recomposition through the same launchGallery block.
    val manager = createPermissionsManager(object : PermissionCallback {
        override fun onPermissionStatus(
            permissionType: PermissionType, status: PermissionStatus
        ) {
            when (status) {
                // Granted gallery access re-raises launchGallery; the next pass of that block
                // finds the permission granted and opens the picker. A granted result for any
                // other permission type changes nothing.
                PermissionStatus.GRANTED -> {
                    if (permissionType == PermissionType.GALLERY) {
                        launchGallery.value = true
                    }
                }
                else -> {
                    // Every status other than GRANTED, for any permission type, sends the user to
                    // the app settings through launchSetting.
                    launchSetting.value = true
                }
            }
        }
    })


    // The view model exposes one shared upload state that carries no slot, so a Success is written
    // to the slot recorded when its upload was sent. This gate stops a consumed
    // Success from being written again on later recompositions. While it is closed, the state is
    // not collected at all.
    if (!uploadingFinished.value) {
        // uploadFile is a StateFlow, so each value it emits recomposes this function and runs the
        // when below again.
        val uploadFileState = profileRemoteViewModel.uploadFile.collectAsState()
        isLoading.value = uploadFileState.value == Loadable.Loading
        when (uploadFileState.value) {
            is Loadable.Success -> {
                if (!uploadingFinished.value) {
                    // Worked case: tapping the thumbnail tile sets typeOfChangedPicture to 1, the
                    // pick copies 1 into uploadingPictureSlot, and the resulting Success lands in
                    // productThumbnailUrl, so the thumbnail tick appears.
                    when (uploadingPictureSlot.value) {
                        PRODUCT_POSTER_TYPE -> {
                            // Only the poster keeps the file id, converted to a String; it is
                            // passed as posterMediaId when the user confirms.
                            productPosterId.value =
                                (uploadFileState.value as Loadable.Success<UploadModel>).data.data.fileId.toString()
                            productPosterUrl.value =
                                (uploadFileState.value as Loadable.Success<UploadModel>).data.data.fileUrl
                        }
                        PRODUCT_THUMBNAIL_TYPE -> {
                            productThumbnailUrl.value =
                                (uploadFileState.value as Loadable.Success<UploadModel>).data.data.fileUrl
                        }
                        PRODUCT_PRIMARY_TYPE -> {
                            primaryPictureUrl.value =
                                (uploadFileState.value as Loadable.Success<UploadModel>).data.data.fileUrl
                        }
                        PRODUCT_SECONDARY_TYPE -> {
                            secondaryPictureUrl.value =
                                (uploadFileState.value as Loadable.Success<UploadModel>).data.data.fileUrl
                        }
                    }
                    // Only the picker callback sets this back to false, so a later Error or
                    // Loading leaves the gate closed until the next pick.
                    uploadingFinished.value = true
                }
            }
            is Loadable.Error -> {
                // Only Success closes the gate. While the state stays Error, the snackbar is
                // composed on every recomposition and the slot keeps its cleared URL. Its tick
                // stays hidden and the Upload button refuses to confirm.
                MlmSnackbar(
                    isError = true
                )
            }
            else -> {}
        }
    }

    // Dismissing the sheet only reports to onDialogDismiss and hands nothing back; confirming
    // calls onDialogDismiss as well.
    ModalBottomSheet(
        onDismissRequest = {
            onDialogDismiss.invoke()
        },
        modifier = Modifier.fillMaxHeight(),
        sheetState = sheetState,
        containerColor = AppColors().white,
        dragHandle = {},
    ) {
        // With an empty drag handle and a full-height sheet, this padded column is the whole
        // visible content.
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(SharedRes.strings.product_pictures),
                modifier = Modifier.fillMaxWidth(),
                color = AppColors().black201F20,
                textAlign = TextAlign.Center,
                style = AppTypography().title16
            )
            if (showMessageUploadAllPictures.value) {
                Text(
                    text = stringResource(SharedRes.strings.please_upload_all_the_pictures),
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                    color = AppColors().black201F20,
                    textAlign = TextAlign.Center,
                    style = AppTypography().body12
                )
            }
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(SharedRes.strings.select_product_picture),
                    modifier = Modifier.padding(top = 12.dp),
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body12
                )
                // The tick shows while this slot holds an edited or uploaded URL. It
                // disappears as soon as a new image is picked for the slot.
                if (productPosterUrl.value.isNotEmpty()) {
                    Image(
                        painter = painterResource(SharedRes.images.ic_green_cricle_tick),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                    )
                }
            }

            // Worked geometry: the 160dp box minus its 12dp top padding leaves 148dp. The 125dp
            // preview sits at the top and the 50dp add badge at the bottom spans 98dp to 148dp,
            // overlapping the preview by 27dp. The click area is the whole box, badge included.
            Box(
                modifier = Modifier.fillMaxWidth()
                    .height(160.dp)
                    .padding(
                        top = 12.dp,
                    )
                    .clickable {
                        // Clicks only record the slot and raise launchGallery; the picker opens in
                        // the launchGallery block on the next recomposition, after the permission
                        // check.
                        typeOfChangedPicture.value = PRODUCT_POSTER_TYPE
                        showMessageUploadAllPictures.value = false
                        launchGallery.value = true
                    },
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .height(125.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors().grayF0F0F0),
                    contentAlignment = Alignment.Center,
                ) {
                    // A URL passed in for editing takes precedence over a freshly picked bitmap in
                    // this preview. The tick next to the label reflects the slot's stored URL.
                    if (editedPosterUrl.isNotEmpty()) {
                        // KamelImage loads the URL asynchronously and shows a spinner meanwhile.
                        // On failure it draws nothing, leaving the grey background.
                        KamelImage(
                            resource = asyncPainterResource(data = editedPosterUrl),
                            contentDescription = "",
                            modifier = Modifier.size(135.dp),
                            onLoading = { CircularProgressIndicator() },
                            onFailure = {},
                        )
                    } else if (productPosterBitmapFile.value != null) {
                        Image(
                            bitmap = productPosterBitmapFile.value!!,
                            contentDescription = null,
                            contentScale = ContentScale.Inside
                        )
                    }
                    else {
                        // Placeholder until the slot has an edited URL or a picked bitmap; a pick
                        // that delivers no image keeps it.
                        Image(
                            painter = SharedRes.images.ic_upload_picture_poster.get(),
                            contentDescription = null
                        )
                    }
                }
                // The add badge is drawn over the preview, and its 1dp white circular border sets
                // it off from the image.
                Box(
                    modifier = Modifier.size(50.dp)
                        .align(Alignment.BottomCenter)
                        .border(BorderStroke(1.dp, AppColors().white), CircleShape)
                        .clip(CircleShape)
                        .background(AppInfoManager.accentColor),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = SharedRes.images.ic_add_round.get(),
                        contentDescription = null
                    )
                }
            }

            // SpaceBetween keeps the label at the start and the 80dp thumbnail tile at the end of
            // the row.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(SharedRes.strings.select_thumbnail_picture),
                        modifier = Modifier.padding(top = 12.dp),
                        color = AppColors().title6E6E6E,
                        style = AppTypography().body12
                    )
                    if (productThumbnailUrl.value.isNotEmpty()) {
                        Image(
                            painter = painterResource(SharedRes.images.ic_green_cricle_tick),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                        )
                    }
                }
                // Geometry: 105dp minus 12dp padding leaves 93dp. The 80dp preview is at the top
                // and the 30dp badge spans 63dp to 93dp, overlapping it by 17dp.
                Box(
                    modifier = Modifier.width(80.dp)
                        .height(105.dp)
                        .padding(top = 12.dp)
                        .clickable {
                            typeOfChangedPicture.value = PRODUCT_THUMBNAIL_TYPE
                            showMessageUploadAllPictures.value = false
                            launchGallery.value = true
                        },
                ) {
                    Box(
                        modifier = Modifier.size(80.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(AppColors().grayF0F0F0),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Same precedence as the poster preview: edited URL, then picked bitmap,
                        // then placeholder.
                        if (editedThumbnailUrl.isNotEmpty()) {
                            KamelImage(
                                resource = asyncPainterResource(data = editedThumbnailUrl),
                                contentDescription = "",
                                modifier = Modifier.size(135.dp),
                                onLoading = { CircularProgressIndicator() },
                                onFailure = {},
                            )
                        } else if (productThumbnailBitmapFile.value != null) {
                            Image(
                                bitmap = productThumbnailBitmapFile.value!!,
                                contentDescription = null,
                                contentScale = ContentScale.Inside
                            )
                        } else {
                            Image(
                                painter = SharedRes.images.ic_upload_picture_poster.get(),
                                contentDescription = null
                            )
                        }
                    }
                    Box(
                        modifier = Modifier.size(30.dp)
                            .align(Alignment.BottomCenter)
                            .border(BorderStroke(1.dp, AppColors().white), CircleShape)
                            .clip(CircleShape)
                            .background(AppInfoManager.accentColor),
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            painter = SharedRes.images.ic_add_round.get(),
                            contentDescription = null
                        )
                    }
                }
            }

            // Primary and secondary tiles are 182dp wide each, and SpaceBetween pushes them to
            // opposite edges of the row.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(SharedRes.strings.primary_picture),
                            modifier = Modifier.padding(top = 12.dp),
                            color = AppColors().title6E6E6E,
                            style = AppTypography().body12
                        )
                        if (primaryPictureUrl.value.isNotEmpty()) {
                            Image(
                                painter = painterResource(SharedRes.images.ic_green_cricle_tick),
                                contentDescription = null,
                                modifier = Modifier.size(14.dp),
                            )
                        }
                    }
                    // Geometry: 217dp minus 12dp padding leaves 205dp. The 182dp square preview is
                    // at the top and the 50dp badge spans 155dp to 205dp, overlapping it by 27dp.
                    Box(
                        modifier = Modifier.width(182.dp)
                            .height(217.dp)
                            .padding(top = 12.dp)
                            .clickable {
                                typeOfChangedPicture.value = PRODUCT_PRIMARY_TYPE
                                showMessageUploadAllPictures.value = false
                                launchGallery.value = true
                            },
                    ) {
                        Box(
                            modifier = Modifier.size(182.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(AppColors().grayF0F0F0),
                            contentAlignment = Alignment.Center,
                        ) {
                            if (editedPrimaryUrl.isNotEmpty()) {
                                KamelImage(
                                    resource = asyncPainterResource(data = editedPrimaryUrl),
                                    contentDescription = "",
                                    modifier = Modifier.size(135.dp),
                                    onLoading = { CircularProgressIndicator() },
                                    onFailure = {},
                                )
                            } else if (primaryPictureBitmapFile.value != null) {
                                Image(
                                    bitmap = primaryPictureBitmapFile.value!!,
                                    contentDescription = null,
                                    contentScale = ContentScale.Inside
                                )
                            } else {
                                Image(
                                    painter = SharedRes.images.ic_upload_picture_poster.get(),
                                    contentDescription = null
                                )
                            }
                        }
                        Box(
                            modifier = Modifier.size(50.dp)
                                .align(Alignment.BottomCenter)
                                .border(BorderStroke(1.dp, AppColors().white), CircleShape)
                                .clip(CircleShape)
                                .background(AppInfoManager.accentColor),
                            contentAlignment = Alignment.Center,
                        ) {
                            Image(
                                painter = SharedRes.images.ic_add_round.get(),
                                contentDescription = null
                            )
                        }
                    }
                }

                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(SharedRes.strings.secondary_picture),
                            modifier = Modifier.padding(top = 12.dp),
                            color = AppColors().title6E6E6E,
                            style = AppTypography().body12
                        )
                        if (secondaryPictureUrl.value.isNotEmpty()) {
                            Image(
                                painter = painterResource(SharedRes.images.ic_green_cricle_tick),
                                contentDescription = null,
                                modifier = Modifier.size(14.dp),
                            )
                        }
                    }
                    // Same 182 by 217dp layout as the primary tile, so the two columns line up.
                    Box(
                        modifier = Modifier.width(182.dp)
                            .height(217.dp)
                            .padding(top = 12.dp)
                            .clickable {
                                // Records slot 3 so the picker callback writes into the secondary
                                // states.
                                typeOfChangedPicture.value = PRODUCT_SECONDARY_TYPE
                                showMessageUploadAllPictures.value = false
                                launchGallery.value = true
                            },
                    ) {
                        Box(
                            modifier = Modifier.size(182.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(AppColors().grayF0F0F0),
                            contentAlignment = Alignment.Center,
                        ) {
                            if (editedSecondaryUrl.isNotEmpty()) {
                                KamelImage(
                                    resource = asyncPainterResource(data = editedSecondaryUrl),
                                    contentDescription = "",
                                    modifier = Modifier.size(135.dp),
                                    onLoading = { CircularProgressIndicator() },
                                    onFailure = {},
                                )
                            } else if (secondaryPictureBitmapFile.value != null) {
                                Image(
                                    bitmap = secondaryPictureBitmapFile.value!!,
                                    contentDescription = null,
                                    contentScale = ContentScale.Inside
                                )
                            } else {
                                Image(
                                    painter = SharedRes.images.ic_upload_picture_poster.get(),
                                    contentDescription = null
                                )
                            }
                        }
                        Box(
                            modifier = Modifier.size(50.dp)
                                .align(Alignment.BottomCenter)
                                .border(BorderStroke(1.dp, AppColors().white), CircleShape)
                                .clip(CircleShape)
                                .background(AppInfoManager.accentColor),
                            contentAlignment = Alignment.Center,
                        ) {
                            Image(
                                painter = SharedRes.images.ic_add_round.get(),
                                contentDescription = null
                            )
                        }
                    }
                }
            }
            // This button does not upload anything. Each tile uploads as soon as an image is
            // picked, and this only hands over the stored results. All four URLs must be
            // non-empty. The local URL states start from the URLs passed in as edited*.
            Button(
                onClick = {
                    if (productPosterUrl.value.isNotEmpty() &&
                        productThumbnailUrl.value.isNotEmpty() &&
                        primaryPictureUrl.value.isNotEmpty() &&
                        secondaryPictureUrl.value.isNotEmpty()
                    ) {
                        // Worked case: when editing with all four URLs passed and no new pick, the
                        // check passes at once. The callback gets the four edited URLs with an
                        // empty posterMediaId, since the id is filled only by a poster upload in
                        // this sheet.
                        onPicturesUploaded(
                            productPosterUrl.value,
                            productThumbnailUrl.value,
                            primaryPictureUrl.value,
                            secondaryPictureUrl.value,
                            productPosterId.value,
                        )
                        // Dismissal follows the callback, so the parent receives the URLs before
                        // it is told to close the sheet.
                        onDialogDismiss()
                    } else {
                        // Nothing is uploaded here; each empty slot needs a new pick and its
                        // Success before confirming works.
                        showMessageUploadAllPictures.value = true
                    }
                },
                modifier = Modifier
                    .padding(
                        top = 16.dp,
                    )
                    .fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
                contentPadding = PaddingValues(0.dp),
            ) {
                Text(text = stringResource(SharedRes.strings.upload))
            }
        }
    }

    // The callback launches in the remembered scope. It converts the image, updates the target
    // slot and then starts the upload.
    val galleryManager: GalleryManager = rememberGalleryManager { image ->
        coroutineScope.launch {
            // A null image yields an empty array and a null bitmap, so the preview falls back to
            // the edited URL or the placeholder.
            val byteArray = image?.toByteArray() ?: ByteArray(0)
            val bitmap = image?.toImageBitmap()
            // The picked image replaces the slot selected before the gallery was opened
            when (typeOfChangedPicture.value) {
                // The poster also drops its file id, so a confirm never pairs a newly picked
                // poster with the id of an earlier one.
                PRODUCT_POSTER_TYPE -> {
                    productPosterFileByteArray.value = byteArray
                    productPosterBitmapFile.value = bitmap
                    // Clearing the URL hides the tick and blocks the Upload button for this slot
                    // until the new Success arrives.
                    productPosterUrl.value = ""
                    productPosterId.value = ""
                }
                PRODUCT_THUMBNAIL_TYPE -> {
                    productThumbnailByteArray.value = byteArray
                    productThumbnailBitmapFile.value = bitmap
                    productThumbnailUrl.value = ""
                }
                PRODUCT_PRIMARY_TYPE -> {
                    primaryPictureByteArray.value = byteArray
                    primaryPictureBitmapFile.value = bitmap
                    primaryPictureUrl.value = ""
                }
                PRODUCT_SECONDARY_TYPE -> {
                    secondaryPictureByteArray.value = byteArray
                    secondaryPictureBitmapFile.value = bitmap
                    secondaryPictureUrl.value = ""
                }
            }
            // Order matters: the gate reopens and the slot is recorded before uploadFile is
            // called. The Success that call produces is then applied, and applied to this slot
            // rather than to whichever tile is clicked next.
            uploadingFinished.value = false
            uploadingPictureSlot.value = typeOfChangedPicture.value
            // The result comes back only through the uploadFile state read above, not as a return
            // value.
            profileRemoteViewModel.uploadFile(byteArray, fileName)
        }
    }

    // Runs during composition whenever launchGallery is true. With permission the picker opens.
    // Without it the request goes out, and a granted result raises launchGallery again for a
    // second pass.
    if (launchGallery.value) {
        if (manager.isPermissionGranted(PermissionType.GALLERY)) {
            galleryManager.launch()
        } else {
            manager.askPermission(PermissionType.GALLERY)
        }
        // Resetting here makes each request act once; the write itself triggers a recomposition in
        // which the flag is false.
        launchGallery.value = false
    }

    // Raised by any non-granted permission result; opens the system settings once and resets the
    // flag.
    if (launchSetting.value) {
        manager.launchSettings()
        launchSetting.value = false
    }
}

// Small read and write helpers for the Compose state holders used by the bottom sheet.

private fun readBooleanState1(state: MutableState<Boolean>): Boolean = state.value

/**
 * Writing a snapshot MutableState notifies every composition that read it, so these writers
 * trigger the same recompositions as assigning value inside the sheet.
 */
internal fun writeBooleanState2(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * Int accessors carry the slot codes 0 to 3 used by typeOfChangedPicture and uploadingPictureSlot.
 */
internal fun readIntState4(state: MutableState<Int>): Int = state.value

internal fun writeIntState5(state: MutableState<Int>, value: Int) { state.value = value }

/**
 * MutableState is invariant in its type parameter, so these ByteArray? helpers accept only
 * MutableState<ByteArray?>, not the MutableState<ByteArray> holders created in the sheet.
 */
internal fun readByteArrayState7(state: MutableState<ByteArray?>): ByteArray? = state.value

internal fun writeByteArrayState8(state: MutableState<ByteArray?>, value: ByteArray?) { state.value = value }

internal fun readByteArrayState10(state: MutableState<ByteArray?>): ByteArray? = state.value

internal fun writeByteArrayState11(state: MutableState<ByteArray?>, value: ByteArray?) { state.value = value }

internal fun readByteArrayState13(state: MutableState<ByteArray?>): ByteArray? = state.value

internal fun writeByteArrayState14(state: MutableState<ByteArray?>, value: ByteArray?) { state.value = value }

internal fun readByteArrayState16(state: MutableState<ByteArray?>): ByteArray? = state.value

internal fun writeByteArrayState17(state: MutableState<ByteArray?>, value: ByteArray?) { state.value = value }

/**
 * A null result means the slot has no picked preview, the case in which a tile shows its edited
 * URL or placeholder.
 */
private fun readImageBitmapState19(state: MutableState<ImageBitmap?>): ImageBitmap? = state.value

internal fun writeImageBitmapState20(state: MutableState<ImageBitmap?>, value: ImageBitmap?) { state.value = value }

private fun readImageBitmapState22(state: MutableState<ImageBitmap?>): ImageBitmap? = state.value

internal fun writeImageBitmapState23(state: MutableState<ImageBitmap?>, value: ImageBitmap?) { state.value = value }

private fun readImageBitmapState25(state: MutableState<ImageBitmap?>): ImageBitmap? = state.value

internal fun writeImageBitmapState26(state: MutableState<ImageBitmap?>, value: ImageBitmap?) { state.value = value }

private fun readImageBitmapState28(state: MutableState<ImageBitmap?>): ImageBitmap? = state.value

internal fun writeImageBitmapState29(state: MutableState<ImageBitmap?>, value: ImageBitmap?) { state.value = value }

/**
 * The same invariance applies here: these take MutableState<String?>, while the sheet's URL and id
 * states are MutableState<String>.
 */
internal fun readStringState31(state: MutableState<String?>): String? = state.value

internal fun writeStringState32(state: MutableState<String?>, value: String?) { state.value = value }

internal fun readStringState34(state: MutableState<String?>): String? = state.value

internal fun writeStringState35(state: MutableState<String?>, value: String?) { state.value = value }

internal fun readStringState37(state: MutableState<String?>): String? = state.value

internal fun writeStringState38(state: MutableState<String?>, value: String?) { state.value = value }

internal fun readStringState40(state: MutableState<String?>): String? = state.value

internal fun writeStringState41(state: MutableState<String?>, value: String?) { state.value = value }

internal fun readStringState43(state: MutableState<String?>): String? = state.value

internal fun writeStringState44(state: MutableState<String?>, value: String?) { state.value = value }

private fun readBooleanState46(state: MutableState<Boolean>): Boolean = state.value

private fun writeBooleanState47(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun readBooleanState49(state: MutableState<Boolean>): Boolean = state.value

internal fun writeBooleanState50(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun readBooleanState52(state: MutableState<Boolean>): Boolean = state.value

internal fun writeBooleanState53(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun readBooleanState55(state: MutableState<Boolean>): Boolean = state.value

private fun writeBooleanState56(state: MutableState<Boolean>, value: Boolean) { state.value = value }

// State accessors of the picture slots that the action classes call; each is a plain read or write of the value.
internal fun readProductPosterUrl(state: MutableState<String>): String = state.value
/**
 * These take non-null MutableState<String>, matching the sheet's URL and id states. An empty
 * result means the slot has no URL yet, which is what the Upload check refuses.
 */
internal fun readProductThumbnailUrl(state: MutableState<String>): String = state.value
internal fun readPrimaryPictureUrl(state: MutableState<String>): String = state.value
internal fun readSecondaryPictureUrl(state: MutableState<String>): String = state.value
/**
 * Empty unless a poster upload succeeded after the sheet opened, given how the sheet sets and
 * clears the id.
 */
internal fun readProductPosterId(state: MutableState<String>): String = state.value
/**
 * The get readers return the same value as the read readers for a given state.
 */
internal fun getProductPosterUrl(state: MutableState<String>): String = state.value
internal fun getProductThumbnailUrl(state: MutableState<String>): String = state.value
internal fun getPrimaryPictureUrl(state: MutableState<String>): String = state.value
internal fun getSecondaryPictureUrl(state: MutableState<String>): String = state.value
internal fun getProductPosterId(state: MutableState<String>): String = state.value
/**
 * Setting true shows the upload-all hint; tile clicks in the sheet set it back to false.
 */
internal fun setShowMessageUploadAllPictures(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun writeShowMessageUploadAllPictures(state: MutableState<Boolean>, value: Boolean) { state.value = value }
/**
 * Values outside the four slot codes match no branch in the picker callback, so no slot's states
 * change on the next pick.
 */
internal fun setTypeOfChangedPicture(state: MutableState<Int>, value: Int) { state.value = value }
internal fun writeTypeOfChangedPicture(state: MutableState<Int>, value: Int) { state.value = value }
/**
 * Setting true requests the gallery on the next composition pass; the sheet resets the flag after
 * acting on it.
 */
internal fun setLaunchGallery(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun writeLaunchGallery(state: MutableState<Boolean>, value: Boolean) { state.value = value }
