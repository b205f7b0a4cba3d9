/*
 * Shows a modal bottom sheet form for adding a chapter to a course, or editing one when an
 * existing item is passed in. Picking a picture goes through the permission manager and the
 * gallery manager, and the chosen bytes are uploaded through ProfileRemoteViewModel. The returned
 * file id is kept so it can be sent with the chapter. Submitting checks the title and description,
 * then sends AddNewChapterInputs through ProductsViewModel. Both view models are read on every
 * composition, and a snapshot of each state, taken just before a request is sent, lets the sheet
 * react only to results of its own requests.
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.common.component.MlmSnackbar
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.features.profile.networking.model.AddNewChapterInputs
import com.ixsanex.modern.features.profile.networking.model.ChaptersModel
import com.ixsanex.modern.features.profile.networking.model.UploadModel
import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.resources.DateTime
import com.ixsanex.modern.resources.permission.GalleryManager
import com.ixsanex.modern.resources.permission.PermissionCallback
import com.ixsanex.modern.resources.permission.PermissionStatus
import com.ixsanex.modern.resources.permission.PermissionType
import com.ixsanex.modern.resources.permission.PermissionsManager
import com.ixsanex.modern.resources.permission.createPermissionsManager
import com.ixsanex.modern.resources.permission.rememberGalleryManager
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A null item means a new chapter. A non-null item pre-fills the index, title and description, and
 * supplies the chapter id and image id that are sent on submit. courseId must parse as an Int,
 * because toInt throws on other text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddNewChapterBottomSheet(
    item: ChaptersModel.Data.Item? = null,
    profileRemoteViewModel: ProfileRemoteViewModel,
    productsViewModel: ProductsViewModel,
    courseId: String,
    onChapterRegistered: () -> Unit,
    onDialogDismiss: () -> Unit
) {
    // Coroutines in this scope end when the sheet leaves composition, which also cancels the
    // pending 3-second hide of the warning and any picture processing still under way.
    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded set to false, the sheet may rest half open before it is dragged
    // up.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

    val isLoading = remember { mutableStateOf(false) }
    val showMessageFillAllTheFields = remember { mutableStateOf(false) }
    // A new chapter starts with index "0". The remember calls have no keys, so these fields take
    // their values from item only at first composition, and a later change of item does not refill
    // them.
    val chapterIndex = remember { mutableStateOf(item?.priority ?: "0") }
    val chapterTitle = remember { mutableStateOf(item?.title ?: "") }
    val chapterDescription = remember { mutableStateOf(item?.text ?: "") }
    val chapterPictureBitmap = remember { mutableStateOf<ImageBitmap?>(null) }
    val chapterPictureByteArray = remember { mutableStateOf<ByteArray>(byteArrayOf()) }
    val chapterPictureUrl = remember { mutableStateOf<String?>(null) }
    // Built from the current time on each composition, so the name can differ between
    // recompositions.
    val fileName = "chapter_picture_${DateTime.currentTimeInMilliSeconds}.jpg"
    // The upload state seen when the picture was picked; null when no upload of this sheet is awaited.
    val pictureUpload = remember { mutableStateOf<Loadable<UploadModel>?>(null) }
    val launchGallery = remember { mutableStateOf(false) }
    val launchSetting = remember { mutableStateOf(false) }
    // The add-chapter state seen when the request was sent; null when no request of this sheet is awaited.
    val chapterRequest = remember { mutableStateOf<Any?>(null) }

    // Any GRANTED result for GALLERY sets launchGallery again, and the block at the end of this
    // function then opens the gallery. Every non-granted status, for any type, sets launchSetting
    // instead.
    val permissionManager: PermissionsManager = createPermissionsManager(object : PermissionCallback {
        override fun onPermissionStatus(
            permissionType: PermissionType,
            status: PermissionStatus
        ) {
            when (status) {
                PermissionStatus.GRANTED -> {
                    when (permissionType) {
                        PermissionType.GALLERY -> launchGallery.value = true
                        else -> {}
                    }
                }
                else -> launchSetting.value = true
            }
        }
    })

    // Only the upload made from this sheet is read: a result other than the state seen when the picture was picked.
    val uploadState = profileRemoteViewModel.uploadFile.collectAsState().value
    if (pictureUpload.value != null && uploadState != pictureUpload.value) {
        when (uploadState) {
            is Loadable.Success -> {
                // The file id is kept as text and later sent as the chapter's fileHash.
                chapterPictureUrl.value = uploadState.data.data.fileId.toString()
                // Clearing the snapshot marks the upload as handled, so later recompositions that
                // still see the same Success do not write the id again.
                pictureUpload.value = null
            }
            is Loadable.Error -> {
                // On Error the snapshot stays set and chapterPictureUrl keeps its previous value.
                MlmSnackbar(isError = true)
            }
            else -> {}
        }
    }

    // The loading flag follows the add-chapter request. Every state other than Loading and Success
    // clears it, including Error. Success of a request sent from this sheet runs onChapterRegistered once.
    when (val addChapterState = productsViewModel.addNewChapter.collectAsState().value) {
        is Loadable.Success -> {
            isLoading.value = false
            // Identity is compared, not equality. For example, a Success left by an earlier
            // chapter is stored as the snapshot at submit. The state then passes through Loading,
            // and a new Success instance arrives. That instance is not the snapshot, so the
            // callback runs.
            if (chapterRequest.value != null && addChapterState !== chapterRequest.value) {
                // The snapshot is cleared before the callback, so a recomposition started by
                // onChapterRegistered cannot run it a second time.
                chapterRequest.value = null
                onChapterRegistered()
            }
        }
        is Loadable.Loading -> {
            isLoading.value = true
        }
        else -> {
            isLoading.value = false
        }
    }

    // The dismiss lambda is remembered per onDialogDismiss, so a new lambda is made only when that
    // callback changes.
    ModalBottomSheet(
        onDismissRequest = remember(onDialogDismiss) { { onDialogDismiss() } },
        modifier = Modifier.fillMaxHeight(),
        sheetState = sheetState,
        containerColor = AppColors().white,
        dragHandle = {}
    ) {
            // The column has a fixed height of 900dp and scrolls inside it, so the fields stay
            // reachable on screens shorter than the form.
            Column(
                modifier = Modifier
                    .height(900.dp)
                    .verticalScroll(rememberScrollState())
                    .padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(SharedRes.strings.add_new_chapter),
                    color = AppInfoManager.accentColor,
                    style = AppTypography().title18.copy(
                        fontWeight = FontWeight.Bold
                    ),
                    textAlign = TextAlign.Center
                )
                Text(
                    modifier = Modifier.padding(top = 12.dp),
                    text = stringResource(SharedRes.strings.select_chapter_picture),
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body12
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(160.dp)
                        .padding(top = 12.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(125.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(AppColors().grayF0F0F0),
                        contentAlignment = Alignment.Center
                    ) {
                        // The picked bitmap replaces the upload placeholder once the gallery
                        // returns an image. A null bitmap brings the placeholder back.
                        chapterPictureBitmap.value?.let {
                            Image(
                                bitmap = it,
                                null,
                                contentScale = ContentScale.Inside
                            )
                        } ?: run {
                            Image(
                                painter = get(SharedRes.images.ic_upload_picture_poster),
                                null
                            )
                        }
                    }
                    // The round add button only raises launchGallery. The permission check and the
                    // gallery launch happen in the block at the end of this function.
                    Box(
                        modifier = Modifier
                            .size(50.dp)
                            .align(Alignment.BottomCenter)
                            .border(border = BorderStroke(1.dp, AppColors().white), shape = CircleShape)
                            .clip(CircleShape)
                            .background(AppInfoManager.accentColor)
                            .clickable {
                                launchGallery.value = true
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = get(SharedRes.images.ic_add_round),
                            null
                        )
                    }
                }
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(SharedRes.strings.chapter_index),
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body12
                )
                // The numeric keyboard does not filter the text, so any string can be stored here.
                // It becomes a number only on submit, where toIntOrNull turns "" or "1a" into
                // null.
                OutlinedTextField(
                    value = chapterIndex.value,
                    onValueChange = { newValue ->
                        chapterIndex.value = newValue
                    },
                    modifier = Modifier.fillMaxWidth(),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number
                    ),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = AppColors().white,
                        unfocusedContainerColor = AppColors().white,
                        focusedIndicatorColor = AppInfoManager.accentColor,
                        unfocusedIndicatorColor = AppColors().moreButtonsD3D3D3
                    )
                )
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(SharedRes.strings.chapter_title),
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body12
                )
                OutlinedTextField(
                    value = chapterTitle.value,
                    onValueChange = { newValue ->
                        chapterTitle.value = newValue
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = AppColors().white,
                        unfocusedContainerColor = AppColors().white,
                        focusedIndicatorColor = AppInfoManager.accentColor,
                        unfocusedIndicatorColor = AppColors().moreButtonsD3D3D3
                    )
                )
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(SharedRes.strings.chapter_description),
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body12
                )
                OutlinedTextField(
                    value = chapterDescription.value,
                    onValueChange = { newValue ->
                        chapterDescription.value = newValue
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = AppColors().white,
                        unfocusedContainerColor = AppColors().white,
                        focusedIndicatorColor = AppInfoManager.accentColor,
                        unfocusedIndicatorColor = AppColors().moreButtonsD3D3D3
                    )
                )
                // The warning shows while the flag is set, and the launched coroutine clears it
                // after 3000 ms.
                if (showMessageFillAllTheFields.value) {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(SharedRes.strings.all_fields_with_a_star_are_necessary),
                        color = AppColors().redDE284E,
                        style = AppTypography().body12.copy(
                            fontWeight = FontWeight.Bold
                        ),
                        textAlign = TextAlign.Center
                    )
                    scope.launch {
                        delay(3000)
                        showMessageFillAllTheFields.value = false
                    }
                }
                // While the add-chapter request is loading, the spinner takes the place of the
                // submit button, so no second request can be sent until the state leaves Loading.
                if (isLoading.value) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = AppInfoManager.accentColor
                        )
                    }
                } else {
                    // Only the title and description are required. The index and the picture may
                    // be left empty. The current add-chapter state is stored before addNewChapter
                    // is called, so the result handler treats only a later state as this sheet's
                    // result. For imageId, the item's id comes first, then the uploaded file id,
                    // then "". For example, editing an item with imageId 7 after uploading file 42
                    // sends "7". chapterId is null when there is no item or its id is not numeric.
                    Button(
                        onClick = {
                            if (chapterTitle.value.isEmpty() || chapterDescription.value.isEmpty()) {
                                showMessageFillAllTheFields.value = true
                                return@Button
                            }
                            chapterRequest.value = productsViewModel.addNewChapter.value
                            productsViewModel.addNewChapter(
                                AddNewChapterInputs(
                                    courseId = courseId.toInt(),
                                    chapterId = item?.id?.toIntOrNull(),
                                    imageId = item?.imageId?.toString() ?: chapterPictureUrl.value ?: "",
                                    number = chapterIndex.value.toIntOrNull(),
                                    description = chapterDescription.value,
                                    title = chapterTitle.value,
                                )
                            )
                        },
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // The label is kept to one line, since the button has no content padding.
                        Text(
                            text = stringResource(SharedRes.strings.submit),
                            maxLines = 1
                        )
                    }
                }
            }
    }

    // Inside the callback, the steps run in order. The bitmap is shown first. A null image gives a
    // null bitmap and an empty array. The current upload state is then stored as the snapshot
    // before uploadFile is called, so the handler above can tell the new result from the old one.
    val galleryManager: GalleryManager = rememberGalleryManager { image ->
        scope.launch {
            chapterPictureBitmap.value = image?.toImageBitmap()
            chapterPictureByteArray.value = image?.toByteArray() ?: byteArrayOf()
            pictureUpload.value = profileRemoteViewModel.uploadFile.value
            profileRemoteViewModel.uploadFile(chapterPictureByteArray.value, fileName)
        }
    }

    // The flag is handled once per set. If the gallery permission is granted, the gallery opens.
    // Otherwise a permission request is made, and its GRANTED callback sets the flag again.
    // Resetting the flag keeps later recompositions from relaunching the gallery.
    if (launchGallery.value) {
        if (permissionManager.isPermissionGranted(PermissionType.GALLERY)) {
            galleryManager.launch()
        } else {
            permissionManager.askPermission(PermissionType.GALLERY)
        }
        launchGallery.value = false
    }
    // Set by any status other than GRANTED. Cleared after the settings screen is opened.
    if (launchSetting.value) {
        // Opens the app settings, where a denied permission can be changed. The flag is reset so
        // the settings open only once per status report.
        permissionManager.launchSettings()
        launchSetting.value = false
    }
}

// State accessors of the chapter form that its action classes call; each is a plain read or write of the value.
fun getChapterTitle(state: MutableState<String>): String = state.value
fun setChapterTitle(state: MutableState<String>, value: String) { state.value = value }
/**
 * The index is held as text. Callers that need a number can convert it with toIntOrNull, as the
 * submit button does, which gives null for empty or non-numeric text.
 */
fun getChapterIndex(state: MutableState<String>): String = state.value
fun setChapterIndex(state: MutableState<String>, value: String) { state.value = value }
fun getChapterDescription(state: MutableState<String>): String = state.value
fun setChapterDescription(state: MutableState<String>, value: String) { state.value = value }
fun getChapterPictureUrl(state: MutableState<String>): String = state.value
/**
 * Passing null clears the preview, and the sheet then shows the upload placeholder image again.
 */
fun setChapterPictureBitmap(state: MutableState<ImageBitmap?>, value: ImageBitmap?) { state.value = value }
fun getChapterPictureByteArray(state: MutableState<ByteArray>): ByteArray = state.value
/**
 * An empty array stands for no picture. This matches the sheet's initial value and what it stores
 * when the gallery returns no image.
 */
fun setChapterPictureByteArray(state: MutableState<ByteArray>, value: ByteArray) { state.value = value }
