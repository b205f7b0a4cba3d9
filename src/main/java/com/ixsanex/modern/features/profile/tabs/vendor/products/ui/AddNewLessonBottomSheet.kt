/*
 * Shows a modal bottom sheet form that builds an AddNewLessonInputs from typed fields, a free or
 * vip choice and uploaded files, then hands it to productsViewModel.addNewLesson. When a lesson is
 * passed in, its priority, title, description, content and status seed the fields, and its links
 * are passed to the nested upload sheet. The upload sheet reports files back through a callback
 * that rewrites a shared list, and submit reads that list by file title. The view model's
 * addNewLesson state drives a spinner that stands in for the submit button, and onLessonRegistered
 * is called when a new Success arrives. The top-level accessors and the helper object at the end
 * only read or write the MutableState values that they are given.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.networking.model.AddNewLessonInputs
import com.ixsanex.modern.features.profile.networking.model.ChaptersModel
import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * With lesson null, every field starts at its default: index "0", empty text, free status and no
 * files. On submit, chapterId and courseId are parsed with toInt, so they must hold decimal
 * integers or a NumberFormatException is thrown from the click handler.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable

fun AddNewLessonBottomSheet(
    lesson: ChaptersModel.Data.Item.Lesson? = null,
    chapterId: String,
    courseId: String,

    profileRemoteViewModel: ProfileRemoteViewModel,
    productsViewModel: ProductsViewModel,

    onLessonRegistered: () -> Unit,
    onDialogDismiss: () -> Unit
) {
    // Used only to hide the validation message after a delay.
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState()
    // Never set by user action; it is overwritten from the addNewLesson state on every
    // recomposition.
    val isLoading = remember { mutableStateOf(false) }
    // Set true by a submit that fails validation, and reset to false 3000 ms after the message is
    // shown.
    val showMessageFillAllTheFields = remember { mutableStateOf(false) }
    // Kept as a String so any text can be typed; it is parsed only at submit, where "03" becomes 3
    // and "3a" fails validation.
    val lessonIndex = remember { mutableStateOf(lesson?.priority ?: "0") }
    val lessonTitle =  remember { mutableStateOf(lesson?.title ?: "") }
    val lessonDescription =  remember { mutableStateOf(lesson?.description ?: "") }
    val lessonContent =  remember { mutableStateOf(lesson?.content ?: "") }
    // Holds the label shown in the dropdown box, or the stored status string when editing; empty
    // means the first item is shown. The value actually sent comes from selectedStatus, not from
    // this text.
    val lessonStatus = remember { mutableStateOf(lesson?.status ?: "") }
    // Starts empty even when editing; the lesson's existing links go to the upload sheet through
    // editedFiles instead. Entries are appended in place, and the outer state is never
    // reassigned.
    val listOfUploadedFiles = remember { mutableStateOf(mutableStateListOf<EditedFiles>()) }
    val showUploadProductFileBottomSheet = remember { mutableStateOf(false) }
    // The sheet is composed only while the flag is true, so any state it remembers is dropped when
    // it closes and starts fresh on the next open.
    if (showUploadProductFileBottomSheet.value) {
        UploadProductFilesBottomSheet(
            profileRemoteViewModel = profileRemoteViewModel,
            editedFiles = lesson?.links?.map { productFiles ->
                EditedFiles(productFiles.name, productFiles.file)
            } ?: emptyList(),
            onUploadFileCompleted = remember {
                { uploadedFiles, links ->
                    val replacedTitles = (uploadedFiles + links).map { it.fileTitle }
                    // For example, if the list holds a lesson_video entry A and a callback brings
                    // another lesson_video B, then A is removed and B is appended. Titles that are
                    // not in either incoming list stay untouched.
                    listOfUploadedFiles.value.removeAll { it.fileTitle in replacedTitles }
                    listOfUploadedFiles.value.addAll(uploadedFiles)
                    // Each upload replaces earlier entries with the same title, so the lookups
                    // at submit find the latest video.
                    listOfUploadedFiles.value.addAll(links)
                }
            },
            onDialogDismiss = remember {
                {
                    // Closing only hides the sheet; the collected files stay in
                    // listOfUploadedFiles for the submit.
                    showUploadProductFileBottomSheet.value = false
                }
            }
        )
    }

    // Recomposes this sheet on each new value emitted by the view model's addNewLesson state.
    val addNewLesson = productsViewModel.addNewLesson.collectAsState()
    // While the request is Loading, the submit button is replaced by a spinner, so it cannot be
    // pressed again until the state changes.
    isLoading.value = addNewLesson.value == Loadable.Loading
    // Runs once per new Success state; a Success left over from before this sheet opened is skipped.
    val initialAddNewLesson = remember { addNewLesson.value }
    LaunchedEffect(addNewLesson.value) {
        // The !== check compares identity, so only a Success object other than the one held at
        // first composition triggers the callback.
        if (addNewLesson.value is Loadable.Success && addNewLesson.value !== initialAddNewLesson) {
            onLessonRegistered()
        }
    }
    // The dismiss lambda is re-created when onDialogDismiss changes, so the latest callback is
    // used. The empty dragHandle removes the default handle.
    ModalBottomSheet(
        onDismissRequest = remember (onDialogDismiss) { { onDialogDismiss() } },
        modifier = Modifier.fillMaxHeight(),
        sheetState = sheetState,
        containerColor = AppColors().white,
        dragHandle = {}
    ) {
        // A fixed 900 dp height with verticalScroll lets the form scroll inside the sheet instead
        // of growing with its content.
        Column(
            modifier = Modifier
                .height(900.dp)
                .verticalScroll(rememberScrollState())
                .padding(12.dp)
        ) {
            Text(
                text = stringResource(SharedRes.strings.add_new_lesson),
                modifier = Modifier.fillMaxWidth(),
                color = AppInfoManager.accentColor,
                textAlign = TextAlign.Center,
                style = AppTypography().title18.copy(fontWeight = FontWeight.Bold)
            )
            // The lesson fields reuse the chapter_index, chapter_title and chapter_description
            // labels.
            Text(
                text = stringResource(SharedRes.strings.chapter_index),
                modifier = Modifier.padding(top = 8.dp),
                color = AppColors().title6E6E6E,
                style = AppTypography().body12
            )
            // The number keyboard only suggests digits; pasted or non-numeric text can still get
            // in and is rejected at submit.
            OutlinedTextField(
                value = lessonIndex.value,
                onValueChange = remember { { value ->
                    lessonIndex.value = value
                } },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = AppColors().white,
                    unfocusedContainerColor = AppColors().white,
                    focusedIndicatorColor = AppInfoManager.accentColor,
                    unfocusedIndicatorColor = AppColors().moreButtonsD3D3D3
                )
            )
            Text(
                text = stringResource(SharedRes.strings.chapter_title),
                modifier = Modifier.padding(top = 8.dp),
                color = AppColors().title6E6E6E,
                style = AppTypography().body12
            )
            OutlinedTextField(
                value = lessonTitle.value,
                onValueChange = remember { { value ->
                    lessonTitle.value = value
                } },
                modifier = Modifier.fillMaxWidth(),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = AppColors().white,
                    unfocusedContainerColor = AppColors().white,
                    focusedIndicatorColor = AppInfoManager.accentColor,
                    unfocusedIndicatorColor = AppColors().moreButtonsD3D3D3
                )
            )
            Text(
                text = stringResource(SharedRes.strings.chapter_description),
                modifier = Modifier.padding(top = 8.dp),
                color = AppColors().title6E6E6E,
                style = AppTypography().body12
            )
            OutlinedTextField(
                value = lessonDescription.value,
                onValueChange = remember {{ value ->
                    lessonDescription.value = value
                }},
                modifier = Modifier.fillMaxWidth(),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = AppColors().white,
                    unfocusedContainerColor = AppColors().white,
                    focusedIndicatorColor = AppInfoManager.accentColor,
                    unfocusedIndicatorColor = AppColors().moreButtonsD3D3D3
                )
            )

            // Content is labelled with product_description and is optional, because the submit
            // check does not look at it.
            Text(
                text = stringResource(SharedRes.strings.product_description),
                modifier = Modifier.padding(top = 18.dp, bottom = 12.dp),
                color = AppColors().title6E6E6E,
                style = AppTypography().body12
            )
            // Fixed height of 145 dp, so long content scrolls inside the field.
            OutlinedTextField(
                value = lessonContent.value,
                onValueChange = remember {{ value ->
                    lessonContent.value = value
                }},
                modifier = Modifier
                    .fillMaxWidth()
                    .height(145.dp)
                    .padding(8.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppInfoManager.accentColor,
                    unfocusedBorderColor = AppColors().moreButtonsD3D3D3
                )
            )
            val isDropMenu = remember { mutableStateOf(false) }
            // Becomes 1 only when the existing lesson's status is exactly "vip"; null or any other
            // value gives 0, which is free.
            val selectedStatus = remember { mutableStateOf(if (lesson?.status == "vip") 1 else 0) }
            // The order matters: index 0 is the free label and index 1 is the vip label, matching
            // selectedStatus and the 0 → "free" mapping at submit.
            val statusItems = listOf(
                stringResource(SharedRes.strings.free),
                stringResource(SharedRes.strings.vip)
            )
            Text(
                text = stringResource(SharedRes.strings.product_labels),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 18.dp, bottom = 12.dp),
                color = AppColors().title6E6E6E,
                textAlign = TextAlign.Start,
                style = AppTypography().body12
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clickable(onClick = remember {{
                        isDropMenu.value = true
                    }}),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ){
                    // When editing, this shows the stored status string as it is until the user
                    // picks an item, which then replaces it with the localized label.
                    Text(
                        text = if (lessonStatus.value.isEmpty()) statusItems.first() else lessonStatus.value,
                        color = AppColors().black201F20,
                        style = AppTypography().title16.copy(fontWeight = FontWeight.Bold)
                    )
                    Image(
                        painter = painterResource(SharedRes.images.ic_down),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(AppInfoManager.accentColor)
                    )
                }
            }
            DropdownMenu(
                expanded = isDropMenu.value,
                onDismissRequest = remember {{ isDropMenu.value = false }},
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
            ) {
                // Picking an item sets both the index that is sent and the label that is shown,
                // then closes the menu.
                statusItems.onEachIndexed { index, chaptersItem ->
                    DropdownMenuItem(
                        onClick = {
                            selectedStatus.value = index
                            lessonStatus.value = chaptersItem
                            isDropMenu.value = false
                        },
                        text = {
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The highlight follows the label text in lessonStatus, and empty
                                // counts as the first item, so a new lesson shows free as chosen.
                                val isChosen = lessonStatus.value.ifEmpty { statusItems.first() }
                                Text(
                                    text = chaptersItem,
                                    color = if (isChosen == chaptersItem) {
                                        AppInfoManager.accentColor
                                    } else {
                                        AppColors().black201F20
                                    },
                                    style = AppTypography().title16.copy(fontWeight = FontWeight.Bold)
                                )
                            }
                        }
                    )
                }

            }

            // Opens the upload sheet; uploads can be repeated, and each one merges into the same
            // list.
            Button(
                onClick = remember {{
                    showUploadProductFileBottomSheet.value = true
                }},
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
                contentPadding = PaddingValues(0.dp)
            ) {
                ProductButtonText(stringResource(SharedRes.strings.upload_product_files))
            }

            if (showMessageFillAllTheFields.value) {
                Text(
                    text = stringResource(SharedRes.strings.all_fields_with_a_star_are_necessary),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors().redDE284E,
                    textAlign = TextAlign.Center,
                    style = AppTypography().body12.copy(fontWeight = FontWeight.Bold)
                )
                // After 3000 ms the flag is cleared, which removes this text on the next
                // recomposition.
                coroutineScope.launch {
                    delay(3000)
                    showMessageFillAllTheFields.value = false
                }
            }

            // Loading hides the submit button entirely rather than disabling it.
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
                // Validation requires only that the index parses as an Int and that the title and
                // description are non-empty. Content, status and files are not checked; for
                // example, index "" with title "A" shows the message.
                Button(
                    onClick = {
                        if (
                            lessonIndex.value.toIntOrNull() != null &&
                            lessonTitle.value.isEmpty().not() &&
                            lessonDescription.value.isEmpty().not()
                        ) {
                            // lessonId is null for a new lesson; otherwise it is the given
                            // lesson's id parsed with toInt.
                            productsViewModel.addNewLesson(
                                AddNewLessonInputs(
                                    lessonId = lesson?.id?.toInt(),
                                    number = lessonIndex.value.toInt(),
                                    title = lessonTitle.value,
                                    description = lessonDescription.value,
                                    content = lessonContent.value,
                                    status = if (selectedStatus.value == 0) "free" else "vip",
                                    chapterId = chapterId.toInt(),
                                    courseId = courseId.toInt(),
                                    link = listOfUploadedFiles.value.find { it.fileTitle == "lesson_video" }?.fileLink,
                                    links = listOfUploadedFiles.value
                                        .filter { it.fileTitle.contains("lesson_gallery") || it.fileTitle.contains("lesson_file") }
                                        .map { AddNewLessonInputs.Links(it.fileTitle, it.fileLink) }
                                )
                            )
                        } else {
                            showMessageFillAllTheFields.value = true
                        }
                    },
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    ProductButtonText(stringResource(SharedRes.strings.register_lesson))
                }
            }
        }
    }
}

// State accessors of the lesson form that its action classes call; each is a plain read or write of the value.
internal fun getLessonIndex(state: MutableState<String>): String = state.value
internal fun setLessonIndex(state: MutableState<String>, value: String) { state.value = value }
internal fun getLessonTitle(state: MutableState<String>): String = state.value
internal fun setLessonTitle(state: MutableState<String>, value: String) { state.value = value }
internal fun getLessonDescription(state: MutableState<String>): String = state.value
internal fun setLessonDescription(state: MutableState<String>, value: String) { state.value = value }
internal fun setLessonContent(state: MutableState<String>, value: String) { state.value = value }
internal fun setLessonStatus(state: MutableState<String>, value: String) { state.value = value }
/**
 * Returns the list held in the state itself, so additions or removals made through it show up in
 * the form's list.
 */
internal fun getListOfUploadedFiles(state: MutableState<SnapshotStateList<EditedFiles>>): SnapshotStateList<EditedFiles> = state.value

/**
 * Reads and writes the dropdown's selected index and its expanded flag, which are held in
 * MutableState objects owned by the caller.
 */
internal object AddNewLessonBottomSheetHelpers {
    fun getSelectedLessonStatusIndex(state: MutableState<Int>): Int = state.value
    fun setSelectedLessonStatusIndex(state: MutableState<Int>, value: Int) { state.value = value }
    fun getExpandedLessonStatus(state: MutableState<Boolean>): Boolean = state.value
    fun setExpandedLessonStatus(state: MutableState<Boolean>, value: Boolean) { state.value = value }
}
