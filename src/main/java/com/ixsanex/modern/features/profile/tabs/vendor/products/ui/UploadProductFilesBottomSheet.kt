/*
 * Shows a modal bottom sheet where product files are named and either given a typed link or picked
 * as a document, which the view model uploads while reporting progress.
 * UploadProductFilesBottomSheet owns the shared state: two observable lists for files and links, a
 * success counter and a list of extra form rows. Each FileDetails row keeps its own text, progress
 * and permission flags, and reports its results through two callbacks. A picked document passes
 * through the permission manager, the document picker and documentManagerAction. The view model's
 * upload result and progress pair then flow back into the row.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.resources.permission.PermissionCallback
import com.ixsanex.modern.resources.permission.PermissionStatus
import com.ixsanex.modern.resources.permission.PermissionType
import com.ixsanex.modern.resources.permission.createPermissionsManager
import com.ixsanex.modern.resources.permission.rememberDocumentManager
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * This sheet collects product files and links, either from previously edited files or from one
 * blank form. On Upload, the collected files and links are handed to onUploadFileCompleted, then
 * onDialogDismiss is called (UploadCompleteAction).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UploadProductFilesBottomSheet(
     profileRemoteViewModel: ProfileRemoteViewModel,
     editedFiles : List<EditedFiles> = emptyList(),
     onUploadFileCompleted :(MutableList<EditedFiles>, MutableList<EditedFiles>) -> Unit,
     onDialogDismiss :() -> Unit
){
    // Kept across recompositions, so changes to the counter or the lists don't reset the sheet's
    // drag or expansion.
    val bottomSheetState = rememberModalBottomSheetState()

    // Holds the extra form rows as composable lambdas, drawn below the first form. It starts
    // empty, so with no edits only the blank FileDetails shows until this list is replaced.
    val fileDetailsComposable: MutableState<List<@Composable () -> Unit>> =
        remember { mutableStateOf(emptyList()) }
    // Each list sits inside a MutableState so the same reference can go to the rows and the action
    // objects. The inner snapshot list is itself observable, so adding entries recomposes its
    // readers without replacing the outer value.
    val uploadedFiles = remember {
        mutableStateOf(mutableStateListOf<EditedFiles>())
    }
    val uploadedLinks = remember {
        mutableStateOf(mutableStateListOf<EditedFiles>())
    }
    // Shared by every row. The success line appears only when this is above zero; for example, 2
    // gives "2 " followed by the localized success text.
    val countSuccessfulUpload = remember { mutableStateOf(0) }

    // A swipe or outside tap calls onDialogDismiss directly, without the upload action, so on that
    // path the collected files and links are not handed to onUploadFileCompleted.
    ModalBottomSheet(
        onDismissRequest = onDialogDismiss,
        modifier = Modifier.fillMaxHeight(),
        sheetState = bottomSheetState,
        containerColor = AppColors().white,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(SharedRes.strings.upload_product_files),
                modifier = Modifier
                    .fillMaxWidth(),
                color = AppColors().black201F20,
                style = AppTypography().title16,
                textAlign = TextAlign.Center
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .background(AppColors().grayF0F0F0),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(SharedRes.strings.upload_file_note),
                    modifier = Modifier
                        .padding(start = 18.dp, top = 16.dp, end = 18.dp, bottom = 16.dp),
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body14,
                    textAlign = TextAlign.Center
                )
            }
            if(countSuccessfulUpload.value > 0){
                Text(
                    text = countSuccessfulUpload.value.toString() + " " + stringResource(SharedRes.strings.file_uploaded_successfully),
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    color = AppColors().green1C9445,
                    style = AppTypography().body14,
                    textAlign = TextAlign.Center
                )
            }
            // Only one branch runs per composition. With edits, no blank form is drawn, and the
            // rows appear only after the effect has run, so the first frame shows none of them.
            if(editedFiles.isNotEmpty()){
                // When editedFiles is non-empty, the list is built from it when editedFiles
                // changes, one UploadedProductContent per entry. All entries share the same upload
                // lists and success counter.
                LaunchedEffect(editedFiles) {
                    // The list is replaced, not appended to, so rows added earlier are dropped
                    // whenever editedFiles changes to a new value.
                    fileDetailsComposable.value = editedFiles.map { edited ->
                        @Composable { UploadedProductContent(edited, profileRemoteViewModel, uploadedFiles,
                            countSuccessfulUpload, uploadedLinks) }
                    }
                }
            }else{
                // A new callback object is built on every call and invoked at once. This row's
                // file and link results go to the same shared lists and counter that the edited
                // rows use.
                FileDetails(
                    profileRemoteViewModel = profileRemoteViewModel,
                    onFileUploaded = { newValue, fileName ->
                        UploadedFilesCallback(
                            uploadedFiles,
                            countSuccessfulUpload
                        )(newValue, fileName)
                    },
                    onLinkInserted = { newValue, fileName ->
                        UploadedLinksCallback(
                            uploadedLinks,
                            countSuccessfulUpload
                        )(newValue, fileName)
                    }
                )
            }
            // Each lambda is invoked inside this Column in list order, so the extra rows stack
            // under the first form and above the buttons.
            fileDetailsComposable.value.forEach { composable ->
                composable()
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                //Add Another File Button
                Button(
                    onClick = {
                        AddFileDetailsAction(
                            fileDetailsComposable, profileRemoteViewModel, uploadedFiles,
                            countSuccessfulUpload, uploadedLinks
                        )()
                    },
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .width(183.dp),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors().green1C9445
                    ),

                    contentPadding = PaddingValues(0.dp)
                ) {
                    Row(
                        modifier = Modifier.wrapContentSize(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(SharedRes.images.ic_add_file),
                            contentDescription = null,
                        )
                        Text(
                            text = stringResource(SharedRes.strings.add_another_file),
                            modifier = Modifier.padding(start = 8.dp),
                            color = AppColors().black201F20,
                            style = AppTypography().title14,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                //Upload Button
                Button(
                    onClick = {
                        UploadCompleteAction(onUploadFileCompleted, onDialogDismiss, uploadedFiles, uploadedLinks)()
                    },
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .width(183.dp),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppInfoManager.accentColor
                    ),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Row(
                        modifier = Modifier.wrapContentSize(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(SharedRes.images.ic_upload), contentDescription = null
                        )
                        Text(
                            text = stringResource(SharedRes.strings.upload),
                            modifier = Modifier.padding(start = 8.dp),
                            color = AppColors().black201F20,
                            style = AppTypography().title14,
                            textAlign = TextAlign.Center
                        )
                    }
                }

            }
        }
    }
}

/**
 * One form row. editedFileName and editedFileLink only seed the fields on first composition,
 * because remember has no keys, so later changes to these arguments don't reach the fields. A
 * typed link is reported through onLinkInserted. Otherwise the button opens the document picker,
 * and a finished upload is reported through onFileUploaded.
 */
@Composable
fun FileDetails(
    editedFileName : String = "",
    editedFileLink : String = "",
    profileRemoteViewModel: ProfileRemoteViewModel,
    onFileUploaded: (String, String) -> Unit,
    onLinkInserted: (String, String) -> Unit
) {
    // Tied to this row: when the row leaves composition, its jobs are cancelled, including the
    // alert timer and the picked-document work.
    val coroutineScope = rememberCoroutineScope()
    val fileName = remember { mutableStateOf(editedFileName) }
    val fileLink = remember { mutableStateOf(editedFileLink) }
    val fileByteArray = remember { mutableStateOf(byteArrayOf()) }
    var uploadProgress by remember { mutableStateOf(0f) }
    // The state objects are kept alongside the delegated vars because cancelUploadAction and
    // documentManagerAction need the MutableState itself to change these flags from a coroutine.
    val isUploadingState = remember { mutableStateOf(false) }
    var isUploading by isUploadingState
    val showErrorWrongFormatState = remember { mutableStateOf(false) }
    var showErrorWrongFormat by showErrorWrongFormatState
    // One-shot request flags. The button or the permission callback sets them, the end of this
    // function acts on them and clears them, so each request is handled once.
    var launchDocument by remember { mutableStateOf(false) }
    var launchSetting by remember { mutableStateOf(false) }

    // Rebuilt on every composition, but its writes go through the remembered flags, so any copy
    // held by the permission manager still updates this row. A grant for any type other than
    // DOCUMENT is ignored, and any status other than GRANTED leads to the settings screen.
    val permissionCallback = object : PermissionCallback {
        override fun onPermissionStatus(
            permissionType: PermissionType,
            status: PermissionStatus
        ) {
            when (status) {
                PermissionStatus.GRANTED -> {
                    when (permissionType) {
                        PermissionType.DOCUMENT -> launchDocument = true
                        else->{}
                    }
                }
                else -> {
                    launchSetting = true
                }
            }
        }
    }

    // Created again on each composition with the new callback. The picker and settings blocks at
    // the end of the function use it.
    val factory = createPermissionsManager(permissionCallback)

    //For upload files
    val value by profileRemoteViewModel.uploadFileWithProgress.collectAsState()
    // Handled in the composition body, not in an effect, so it runs whenever this row recomposes
    // while the value is Success; resetUpload is called right after. The flow belongs to the view
    // model, so every row given the same view model reads the same result.
    when (value) {
        is Loadable.Success -> {
            // Called before fileName is cleared, so the callback gets the name typed for this
            // file. The returned URL then fills the link field.
            onFileUploaded(
                (value as Loadable.Success).data.data.fileUrl,
                fileName.value
            )
            isUploading = false
            fileLink.value = (value as Loadable.Success).data.data.fileUrl
            fileName.value = ""
            profileRemoteViewModel.resetUpload()
        }
        else -> {

        }
    }

    //Progress Bar
    val progressPair by profileRemoteViewModel.uploadProgress.collectAsState()
    // For example, 512 of 2048 gives 0.25. The pair (0, 0) leaves the remembered fraction
    // untouched, so the bar keeps its last value between uploads.
    val (current, total) = progressPair

    if (current != 0L || total != 0L) {
        uploadProgress = current.toFloat() / total
    }
    // Runs on every composition, not only when the fraction changes.
    println(uploadProgress.toString())

    Column(
        modifier = Modifier
            .padding(start = 12.dp, top = 16.dp, end = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // While uploading, the name field, the link field and the button are replaced by the
        // progress row, so no second pick can start from this row.
        if (isUploading) {
            UploadingProgress(
                uploadProgress,
                onUploadingCanceled = {
                    // The cancel tap stops the upload, then leaves the uploading state.
                    coroutineScope.launch(block = cancelUploadAction(profileRemoteViewModel, isUploadingState))
                }
            )
        } else {
            if (showErrorWrongFormat) {
                //Wrong format alert
                Text(
                    text = stringResource(SharedRes.strings.only_except_this_format_to_upload),
                    modifier = Modifier
                        .padding(top = 8.dp),
                    color = AppColors().redDE284E,
                    style = AppTypography().body12,
                )
                // Launched from the composition body, so each recomposition while the alert shows
                // starts another timer. The first timer to finish hides the alert about 3000 ms
                // after it appeared, and the later ones set a flag that is already false.
                coroutineScope.launch {
                    delay(3000)
                    showErrorWrongFormat = false
                }
            }
            //File Name
            Text(
                text = stringResource(SharedRes.strings.file_name),
                modifier = Modifier
                    .padding(top = 8.dp),
                color = AppColors().title6E6E6E,
                style = AppTypography().body12,
            )
            // Typing only updates local state. The name reaches the shared lists when a link or
            // file result is reported with it.
            OutlinedTextField(
                value = fileName.value,
                onValueChange = { fileName.value = it },
                modifier = Modifier
                    .fillMaxWidth(),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = AppColors().white,
                    unfocusedContainerColor = AppColors().white,
                    focusedIndicatorColor = AppInfoManager.accentColor,
                    unfocusedIndicatorColor = AppColors().moreButtonsD3D3D3
                ),
            )
            //File link
            Text(
                text = stringResource(SharedRes.strings.file_link),
                modifier = Modifier
                    .padding(top = 8.dp),
                color = AppColors().title6E6E6E,
                style = AppTypography().body12,
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // The 70 dp end padding leaves room for the 73 dp upload button, which is drawn
                // over the field's end inside the same Box.
                OutlinedTextField(
                    value = fileLink.value,
                    onValueChange = {
                        fileLink.value = it
                    },
                    modifier = Modifier
                        .padding(end = 70.dp)
                        .fillMaxWidth(),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = AppColors().white,
                        unfocusedContainerColor = AppColors().white,
                        focusedIndicatorColor = AppInfoManager.accentColor,
                        unfocusedIndicatorColor = AppColors().moreButtonsD3D3D3
                    ),
                )
                //Upload File Button
                Button(
                    onClick = {
                        if (fileLink.value.isNotEmpty()) {
                            // The link is passed before both fields are cleared. An empty field
                            // instead leads to the picker, so this button never reports an empty
                            // link.
                            onLinkInserted(fileLink.value, fileName.value)
                            fileLink.value = ""
                            fileName.value = ""
                        } else {
                            // This only raises the flag. The picker or permission request happens
                            // at the end of this function, in the recomposition this change
                            // triggers.
                            launchDocument = true
                        }
                    },
                    modifier = Modifier
                        .width(73.dp)
                        .height(57.dp)
                        .align(Alignment.CenterEnd),
                    shape = RoundedCornerShape(
                        topEnd = 4.dp,
                        bottomEnd = 4.dp
                    ),
                    colors = ButtonDefaults.buttonColors(

                        containerColor = AppInfoManager.accentColor
                    ),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Image(
                        painter = painterResource(SharedRes.images.ic_upload_vector),
                        contentDescription = null
                    )
                }
            }
        }
    }
    // The picked document is handled in a coroutine. documentManagerAction gets the states, so it
    // can store the bytes, switch the form into its uploading state and raise the wrong-format alert.
    val getContent = rememberDocumentManager { document ->
        coroutineScope.launch(
            block = documentManagerAction(
                document,
                profileRemoteViewModel,
                fileByteArray,
                isUploadingState,
                showErrorWrongFormatState
            )
        )
    }
    // Placed after getContent is created, so the picker exists when it is first asked for. Without
    // permission, askPermission's callback sets launchDocument again once it is granted, and the
    // picker then opens on the next pass.
    if (launchDocument) {
        if (factory.isPermissionGranted(PermissionType.DOCUMENT)) {
            getContent.launch()  // Trigger the document picker
        } else {
            factory.askPermission(PermissionType.DOCUMENT)  // Request permission
        }
        // Cleared in the same pass, so later recompositions don't raise the picker or the
        // permission prompt again.
        launchDocument = false
    }
    // Reached when the permission callback reports any status other than GRANTED.
    if(launchSetting){
        factory.launchSettings()
        launchSetting = false
    }
}

/**
 * Takes the text after the last dot, lowercases it and looks it up in a fixed set. "Report.PDF"
 * gives "pdf" and passes, "backup.tar.gz" gives "gz" and fails, and a name with no dot gives an
 * empty extension and fails.
 */
fun String.isSupportedFileFormat(): Boolean {
    val supportedExtensions = setOf("jpg", "jpeg", "png", "gif", "pdf", "doc", "docx", "zip")
    val extension = this.substringAfterLast('.', "").lowercase()
    return extension in supportedExtensions
}

/**
 * Stateless: the caller supplies the fraction and handles the close icon. The label sits above a
 * row in which the icon comes before a bar that takes the remaining width through weight.
 */
@Composable
fun UploadingProgress(
    progress: Float,
    onUploadingCanceled: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(SharedRes.strings.uploading_in_progress),
            color = AppColors().title6E6E6E,
            style = AppTypography().body12,
        )
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(SharedRes.images.ic_closed),
                contentDescription = null,
                modifier = Modifier
                    .clickable {
                        onUploadingCanceled()
                    }
            )
            // Expects a fraction from 0 to 1, such as the current-over-total value computed in
            // FileDetails.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.weight(1f),
                color = AppInfoManager.accentColor,
                trackColor = AppColors().moreButtonsD3D3D3
            )
        }
    }
}

// State accessors of the file rows that their action classes call; each is a plain read or write of the value.
internal fun MutableState<Int>.getCountSuccessfulUpload(): Int = value
internal fun MutableState<Int>.setCountSuccessfulUpload(count: Int) { value = count }
/**
 * getUploadedFiles and getUploadedLinks have the same receiver type, so each returns whatever list
 * the given state holds. Which list comes back depends on the state passed, not on the function's
 * name.
 */
internal fun MutableState<SnapshotStateList<EditedFiles>>.getUploadedFiles(): SnapshotStateList<EditedFiles> = value
internal fun MutableState<SnapshotStateList<EditedFiles>>.getUploadedLinks(): SnapshotStateList<EditedFiles> = value
internal fun MutableState<Boolean>.setIsUploading(uploading: Boolean) { value = uploading }
internal fun MutableState<Boolean>.setShowErrorWrongFormat(show: Boolean) { value = show }
internal fun MutableState<ByteArray>.getFileByteArray(): ByteArray = value
internal fun MutableState<ByteArray>.setFileByteArray(bytes: ByteArray) { value = bytes }
