/*
 * Shows one support ticket in a modal bottom sheet and lets the user answer it, with an optional
 * gallery attachment. TicketDetailsBottomSheet asks for the ticket once, then reads three Loadable
 * flows: ticket details, file upload and reply. Each new value recomposes the sheet and resets the
 * flags derived from it. A reply without an attachment goes straight to replayTicket. With an
 * attachment, the bytes are uploaded first and the reply is sent from the upload's success branch,
 * with the file URL added to the text. ReplayTicket owns the reply text and the picked file, and
 * runs the gallery permission and picker through flags that are acted on during composition.
 */
package com.ixsanex.modern.features.profile.tabs.customer.tickets.ui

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.rounded.AttachFile
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.common.component.MlmSnackbar
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.extentions.attachUrlToHtmlContent
import com.ixsanex.modern.features.profile.networking.model.ReplyTicketInputs
import com.ixsanex.modern.features.profile.networking.model.TicketDetailsModel
import com.ixsanex.modern.features.profile.networking.model.UploadModel
import com.ixsanex.modern.features.profile.tabs.customer.tickets.viewmodel.TicketsViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.resources.DateTime
import com.ixsanex.modern.resources.IxsaNexWebView
import com.ixsanex.modern.resources.openUrlInBrowser
import com.ixsanex.modern.resources.permission.PermissionCallback
import com.ixsanex.modern.resources.permission.PermissionStatus
import com.ixsanex.modern.resources.permission.PermissionType
import com.ixsanex.modern.resources.permission.PermissionsManager
import com.ixsanex.modern.resources.permission.createPermissionsManager
import com.ixsanex.modern.resources.permission.rememberGalleryManager
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

import kotlinx.coroutines.launch

/**
 * Pattern of the ticket date string as received, passed to DateTime.getFormattedDate as the input
 * format.
 */
const val DATE_FORMAT_INPUT = "yyyy-MM-dd HH:mm:ss"

/**
 * Output pattern for the shown date; it keeps year, month and day and drops the time part of the
 * input pattern.
 */
const val DATE_FORMAT_OUTPUT = "yyyy/MM/dd"

/**
 * Opts in to the experimental Material 3 API because ModalBottomSheet and
 * rememberModalBottomSheetState need it. The caller gives the ticket id and status, which are
 * copied into every reply, and the user's names for the answers list. onDialogDismiss is called
 * when the sheet is dismissed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TicketDetailsBottomSheet(
    profileRemoteViewModel: ProfileRemoteViewModel,
    ticketsViewModel: TicketsViewModel,
    username: String,
    firstName: String,
    lastName: String,
    ticketId: String,
    ticketStatus: String,
    onDialogDismiss: () -> Unit
) {
    // True while the details flow is Loading; it swaps the whole sheet body for a spinner.
    var isLoading by remember { mutableStateOf(false) }
    var isUploading by remember { mutableStateOf(false) }
    // Passed to ReplayTicket as isLoading, so the send and attach buttons are hidden only while
    // the reply request itself is Loading.
    var isReplaying by remember { mutableStateOf(false) }
    // Keeps the reply text from the click until the upload finishes, because the attachment reply
    // is built later in the upload-success effect.
    var replayContent by remember { mutableStateOf("") }
    // Set when this sheet uploads a reply's attachment, so an older upload result is not sent again.
    var isAwaitingUpload by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    // A plain local, not remembered state, so it is rebuilt empty on every recomposition and
    // filled only by the Success branch below; until then the sheet shows the model's default
    // fields.
    var ticketDetails = TicketDetailsModel()
    // Resolved here in composable scope so the plain string can be passed to MlmSnackbar later.
    val snackMessage = stringResource(SharedRes.strings.ticket_registered_successfully)
    // The constant key makes the fetch run once when the sheet enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        ticketsViewModel.ticketDetails(ticketId)
    }
    // Each new emission of the details flow recomposes this function and re-runs both when blocks
    // below.
    val ticketDetailsResult = ticketsViewModel.ticketDetails.collectAsState().value
    // Only Loading shows the spinner; a failure or any other state clears it and shows the sheet
    // body.
    when (ticketDetailsResult) {
        Loadable.Loading -> {
            isLoading = true
        }

        else -> {
            isLoading = false
        }
    }
    // Only Success replaces the empty model; on failure the body is built from default values.
    when (ticketDetailsResult) {
        is Loadable.Success -> {
            ticketDetails = ticketDetailsResult.data
        }

        else -> {
        }
    }
    // The upload flow belongs to the profile view model, so it may already hold a result from
    // elsewhere when the sheet opens; the isAwaitingUpload flag decides whether a Success here is
    // this sheet's upload.
    val uploadResult = profileRemoteViewModel.uploadFile.collectAsState().value
    when (uploadResult) {
        Loadable.Loading -> {
            isUploading = true
        }

        else -> {
            isUploading = false
        }
    }
    when (uploadResult) {
        // Keyed on the result, so each finished upload sends its reply once.
        is Loadable.Success -> LaunchedEffect(uploadResult) {
            // A Success that was already present at first composition still starts the effect, but
            // it returns here because no click has set the flag.
            if (!isAwaitingUpload) return@LaunchedEffect
            // The flag is cleared before the reply is sent, so only the first Success after a
            // click produces a reply.
            isAwaitingUpload = false
            // With a null upload body or null fileUrl, only the stored text is sent; for example
            // "<p>hi</p>" with no URL is sent as "<p>hi</p>". Otherwise the converted link is
            // added after the text.
            val replayUrl = uploadResult.data as UploadModel
            ticketsViewModel.replayTicket(
                ReplyTicketInputs(
                    parent = ticketId,
                    status = ticketStatus,
                    content = replayContent + (replayUrl.data?.fileUrl?.attachUrlToHtmlContent()
                            ?: "")
                )
            )
        }

        else -> {}
    }
    // The reply flow drives both the spinner in ReplayTicket and the reload and snackbar after a
    // successful send.
    val replayResult = ticketsViewModel.replayTicket.collectAsState().value
    when (replayResult) {
        Loadable.Loading -> {
            isReplaying = true
        }

        else -> {
            isReplaying = false
        }
    }
    when (replayResult) {
        is Loadable.Success -> {
            // Keyed on the result, so each sent reply reloads the ticket once.
            LaunchedEffect(replayResult) { ticketsViewModel.ticketDetails(ticketId) }
            // The snackbar stays in composition as long as the reply result remains Success, not
            // only for the recomposition right after sending.
            MlmSnackbar(snackMessage, false)
        }

        else -> {
        }
    }

    // The sheet fills the height and has an empty drag handle. Dismissing it only calls
    // onDialogDismiss, so the caller must remove the sheet from composition.
    ModalBottomSheet(
        sheetState = sheetState,
        modifier = Modifier.fillMaxHeight(),
        onDismissRequest = { onDialogDismiss() },
        dragHandle = {},
        containerColor = AppColors().white,
        content = {
            Box(modifier = Modifier.fillMaxSize()) {
                // A reload after a reply also comes through here whenever the details flow emits
                // Loading. ReplayTicket then leaves composition, so its remembered text and
                // attachment start empty when it returns.
                if (isLoading) {
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(top = 30.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = AppInfoManager.accentColor
                        )
                    }
                } else {
                    // The ticket header, body, date, earlier answers and reply box stack in one
                    // column with side padding.
                    Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
                        Text(
                            text = ticketDetails.data.title,
                            textAlign = TextAlign.Center,
                            style = AppTypography().title16.copy(fontWeight = FontWeight.Bold),
                            modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                            color = AppColors().black201F20,
                        )
                        Row(modifier = Modifier.padding(top = 12.dp)) {
                            Text(
                                text = stringResource(SharedRes.strings.sender),
                                style = AppTypography().body14,
                                modifier = Modifier.padding(end = 5.dp),
                                color = AppColors().black201F20,
                            )
                            Text(
                                text = ticketDetails.data.sender, style = AppTypography().body14,
                                color = AppColors().title6E6E6E,
                            )
                        }
                        Row(modifier = Modifier.padding(top = 4.dp)) {
                            Text(
                                text = stringResource(SharedRes.strings.receiver),
                                style = AppTypography().body14,
                                modifier = Modifier.padding(end = 5.dp),
                                color = AppColors().black201F20,
                            )
                            Text(
                                text = ticketDetails.data.reciver, style = AppTypography().body14,
                                color = AppColors().title6E6E6E,
                            )
                        }
                        // The product row is shown only when the ticket names a product, that is,
                        // when postTitle is not empty.
                        if (ticketDetails.data.postTitle.isNotEmpty()) {
                            Row(modifier = Modifier.padding(top = 4.dp)) {
                                Text(
                                    text = stringResource(SharedRes.strings.for_product),
                                    style = AppTypography().body14,
                                    modifier = Modifier.padding(end = 5.dp),
                                    color = AppColors().black201F20,
                                )
                                Text(
                                    text = ticketDetails.data.postTitle, style = AppTypography().body14,
                                    color = AppColors().title6E6E6E,
                                )
                            }
                        }
                        // The ticket content is HTML rendered in a web view; tapped links open in
                        // the external browser instead of inside the sheet.
                        IxsaNexWebView(
                            content = ticketDetails.data.content,
                            onLoading = {},
                            onUrlClicked = { openUrlInBrowser(it) }
                        )
                        // The raw date is parsed with the input pattern and shown with the
                        // date-only output pattern, aligned to the end.
                        Text(
                            text = DateTime.getFormattedDate(
                                ticketDetails.data.date,
                                DATE_FORMAT_INPUT, DATE_FORMAT_OUTPUT
                            ),
                            modifier = Modifier.padding(top = 12.dp).fillMaxWidth(),
                            textAlign = TextAlign.End,
                            style = AppTypography().body12,
                            color = AppColors().title6E6E6E,
                        )
                        // The earlier answers are drawn from the same loaded model, using the
                        // user's names passed into the sheet.
                        TicketReplayAnswersElement(
                            ticketDetails,
                            username,
                            firstName,
                            lastName
                        )
                        // Replay Ticket
                        ReplayTicket(
                            isLoading = isReplaying,
                            onReplayClicked = { content, byte ->
                                // With an attachment the reply is sent once the upload succeeds
                                if (byte != null) {
                                    // With an attachment, the upload starts here. The reply text
                                    // is stored and the flag is set, and the upload-success effect
                                    // reads both to send the reply.
                                    profileRemoteViewModel.uploadFile(byte, "")
                                    replayContent = content
                                    isAwaitingUpload = true
                                } else {
                                    // Without an attachment, the text, already wrapped in
                                    // paragraph tags by ReplayTicket, is sent with the ticket id
                                    // as parent and the unchanged status.
                                    ticketsViewModel.replayTicket(
                                        ReplyTicketInputs(
                                            parent = ticketId,
                                            status = ticketStatus,
                                            content = content
                                        )
                                    )
                                }
                            }
                        )
                    }
                }
            }
        },
    )
}

/**
 * Reply box with a text field, a send button and attachment controls. On send it calls
 * onReplayClicked with the text wrapped in a paragraph tag and the picked file's bytes, or null if
 * none is picked. While isLoading is true, a spinner replaces all buttons.
 */
@Composable
fun ReplayTicket(
    isLoading: Boolean = false,
    onReplayClicked: (String, ByteArray?) -> Unit
) {
    var replayText by remember { mutableStateOf("") }
    val coroutineScope = rememberCoroutineScope()
    // Clicks and permission callbacks only set these flags; the picker, permission request and
    // settings screen are started by the checks at the end of this function on the next
    // composition.
    var isGalleryLaunchRequested by remember { mutableStateOf(false) }
    var isSettingsLaunchRequested by remember { mutableStateOf(false) }
    // The picked file's bytes are handed to onReplayClicked as they are. isAttachedFile drives the
    // attach button's color and the delete button.
    var selectedAttachmentByteArray by remember { mutableStateOf<ByteArray?>(null) }
    var isAttachedFile by remember { mutableStateOf(false) }
    // A gallery grant sets the launch flag again, so the picker opens after the permission dialog.
    // A grant for any other permission type is ignored. Every non-granted status asks for the app
    // settings to open.
    val permissionManager: PermissionsManager =
        createPermissionsManager(object : PermissionCallback {
            override fun onPermissionStatus(
                permissionType: PermissionType,
                status: PermissionStatus
            ) {
                when (status) {
                    PermissionStatus.GRANTED -> {
                        when (permissionType) {
                            PermissionType.GALLERY -> isGalleryLaunchRequested = true
                            else -> {}
                        }
                    }

                    else -> {
                        isSettingsLaunchRequested = true
                    }
                }
            }
        })

    //region ---------------------- Ui --------------------------------
    Column(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
    ) {
        Text(
            text = stringResource(SharedRes.strings.send_replay),
            textAlign = TextAlign.Center,
            style = AppTypography().title15,
            modifier = Modifier.padding(top = 6.dp).fillMaxWidth(),
            color = AppColors().black201F20,
        )
        // The field is 145 dp tall for multi-line replies, and the border uses the accent color
        // whether it is focused or not.
        OutlinedTextField(
            value = replayText,
            onValueChange = {
                replayText = it
            },
            modifier = Modifier.fillMaxWidth()
                .height(145.dp)
                .padding(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                unfocusedBorderColor = AppInfoManager.accentColor,
                focusedBorderColor = AppInfoManager.accentColor
            )
        )
        // Hiding the buttons while the reply is sending stops a second send of the same text until
        // the request ends.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp)
                    .padding(top = 15.dp)
                    .align(Alignment.CenterHorizontally),
                color = AppInfoManager.accentColor
            )
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // On send, the text is wrapped in a paragraph tag, so "hello" is sent as
                // "<p>hello</p>" and empty text as "<p></p>", together with any picked bytes.
                Button(
                    modifier = Modifier
                        .padding(start = 15.dp, top = 4.dp, end = 15.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppInfoManager.accentColor
                    ),
                    contentPadding = PaddingValues(0.dp),
                    onClick = {
                        onReplayClicked(
                            "<p>$replayText</p>",
                            selectedAttachmentByteArray
                        )
                    },
                    content = {
                        Icon(
                            imageVector = Icons.Filled.Send,
                            modifier = Modifier.size(30.dp),
                            contentDescription = null,
                            tint = AppColors().white,
                        )
                    }
                )
                Row(modifier = Modifier) {
                    // The attach button shows one color once a file is picked and another when
                    // none is picked.
                    val color = if (isAttachedFile) AppColors().green1C9445
                    else AppColors().moreButtonsD3D3D3
                    // Tapping attach only sets the request flag; the permission check and the
                    // picker launch happen in the gallery region below.
                    Button(
                        modifier = Modifier
                            .padding(start = 15.dp, top = 4.dp, end = 15.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = color
                        ),
                        contentPadding = PaddingValues(0.dp),
                        onClick = { isGalleryLaunchRequested = true },
                        content = {
                            Icon(
                                imageVector = Icons.Rounded.AttachFile,
                                modifier = Modifier.size(30.dp),
                                contentDescription = null,
                                tint = AppColors().white,
                            )
                        }
                    )
                    // The delete button appears only while a file is attached and clears both the
                    // bytes and the attached flag.
                    if (isAttachedFile)
                        Button(
                            modifier = Modifier
                                .padding(top = 4.dp, end = 15.dp),
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = AppColors().redDE284E
                            ),
                            contentPadding = PaddingValues(0.dp),
                            onClick = {
                                selectedAttachmentByteArray = null
                                isAttachedFile = false
                            },
                            content = {
                                Icon(
                                    imageVector = Icons.Filled.DeleteForever,
                                    modifier = Modifier.size(30.dp),
                                    contentDescription = null,
                                    tint = AppColors().white,
                                )
                            }
                        )
                }

            }
        }
    }
    //endregion ---------------------- Ui --------------------------------

    //region ---------------------- Gallery --------------------------------
    val galleryManager = rememberGalleryManager {
        // The picker result is converted in the remembered coroutine scope, which is cancelled if
        // ReplayTicket leaves composition. A null result stores null bytes but still marks a file
        // as attached.
        coroutineScope.launch {
            selectedAttachmentByteArray = it?.toByteArray()
            isAttachedFile = true
        }

    }
    // If permission is already granted the picker opens, otherwise permission is requested. The
    // flag is reset in the same pass, so each request runs once.
    if (isGalleryLaunchRequested) {
        if (permissionManager.isPermissionGranted(PermissionType.GALLERY)) {
            galleryManager.launch()
        } else {
            permissionManager.askPermission(PermissionType.GALLERY)
        }
        isGalleryLaunchRequested = false
    }
    // Handled during composition like the gallery flag, so the settings screen opens once for each
    // non-granted status reported by the callback.
    if (isSettingsLaunchRequested) {
        permissionManager.launchSettings()
        isSettingsLaunchRequested = false
    }
    //endregion ---------------------- Gallery --------------------------------
}
