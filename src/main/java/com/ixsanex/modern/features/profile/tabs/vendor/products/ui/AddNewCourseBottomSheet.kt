/*
 * Builds the bottom sheet that creates or edits a course, the chapter and lesson rows shown under
 * it, and a set of small labels and placeholders for the related sheets. AddNewCourseBottomSheet
 * keeps every form field in remembered state. When editing, EditedProductDetails fills those
 * fields from the loaded details, and all of them go to AddNewCourseSubmitAction on submit. The
 * view model's addNewOrUpdateCourse, courseChapterAndLessons, deleteChapter and deleteLesson flows
 * decide what is shown next: a saved course yields the courseId that loads the chapters, and a
 * successful delete reloads them. The click wrapper classes only write the shared MutableState
 * flags that open the chapter and lesson sheets. The teacher's picture goes through
 * rememberGalleryLauncher, which checks the gallery permission first, and its upload result is
 * matched against a snapshot of the upload flow taken at pick time.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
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
import com.ixsanex.modern.features.categorize.groups.viewmodel.CategorizeViewModel
import com.ixsanex.modern.features.profile.networking.model.ChaptersModel
import com.ixsanex.modern.features.profile.networking.model.UploadModel
import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.resources.DateTime
import com.ixsanex.modern.resources.permission.PermissionCallback
import com.ixsanex.modern.resources.permission.PermissionStatus
import com.ixsanex.modern.resources.permission.PermissionType
import com.ixsanex.modern.resources.permission.SharedImage
import com.ixsanex.modern.resources.permission.createPermissionsManager
import com.ixsanex.modern.resources.permission.rememberGalleryManager
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource
import kotlinx.coroutines.launch

/**
 * Form for a new course, or for editing the course [productId]: pictures, title, prices, commission, description,
 * categories, labels, the teacher (name, bio, picture), how complete the course is, its demo video, two optional buttons
 * and the file details. "Apply and continue" validates and posts it (AddNewCourseSubmitAction); once the course has an
 * id its chapters and lessons are listed below the form, to add, edit and delete (AddNewChapterBottomSheet,
 * AddNewLessonBottomSheet).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddNewCourseBottomSheet(
    productId: String? = null,
    categorizeViewModel: CategorizeViewModel,
    productsViewModel: ProductsViewModel,
    profileRemoteViewModel: ProfileRemoteViewModel,
    onDialogDismiss: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // Only its emptiness is read by the form: a non-empty poster id marks the pictures button as
    // done.
    val productPosterId = remember { mutableStateOf("") }
    val productPosterUrl = remember { mutableStateOf("") }
    val productThumbnailUrl = remember { mutableStateOf("") }
    val primaryPictureUrl = remember { mutableStateOf("") }
    val secondaryPictureUrl = remember { mutableStateOf("") }
    val productTitle = remember { mutableStateOf("") }
    val productPrice = remember { mutableStateOf("") }
    val priceWithDiscount = remember { mutableStateOf("") }
    val marketingCommission = remember { mutableStateOf("") }
    val productDescription = remember { mutableStateOf("") }
    // The outer state holds one SnapshotStateList for the whole life of the sheet; code adds to
    // that list through .value instead of replacing it, so the list's own change tracking drives
    // recomposition.
    val selectedCategorize = remember { mutableStateOf(mutableStateListOf<SelectedCategorize>()) }
    val listOfProductLabels = remember { mutableStateOf(mutableStateListOf<String>()) }
    val productLabel = remember { mutableStateOf("") }
    val productFirstButtonTitle = remember { mutableStateOf("") }
    val productFirstButtonLink = remember { mutableStateOf("") }
    val productSecondButtonTitle = remember { mutableStateOf("") }
    val productSecondButtonLink = remember { mutableStateOf("") }
    val teacherName = remember { mutableStateOf("") }
    val teacherBio = remember { mutableStateOf("") }
    val teacherAvatarUrl = remember { mutableStateOf("") }
    // Preview of the picture just picked; TeacherAvatarField shows it ahead of teacherAvatarUrl,
    // so the user sees the new picture before the upload returns its URL.
    val teacherAvatarBitmap = remember { mutableStateOf<ImageBitmap?>(null) }
    // Filled by uploadTeacherAvatar together with the bitmap when a picture is picked.
    val teacherAvatarByteArray = remember { mutableStateOf(byteArrayOf()) }
    // The upload state seen when the teacher's picture was picked; null when no picture upload is awaited.
    val teacherAvatarUpload = remember { mutableStateOf<Loadable<UploadModel>?>(null) }
    val courseCompilationPercentage = remember { mutableStateOf("") }
    val courseDemoVideo = remember { mutableStateOf("") }
    val productType = remember { mutableStateOf("") }
    // Index into listOfFileTypes, starting at the first option; fillFileDetails sets it when an
    // edited course is loaded.
    val selectedFileTypeIndex = remember { mutableStateOf(0) }
    val expandedFileType = remember { mutableStateOf(false) }
    val pagesCountOrTotalTime = remember { mutableStateOf("") }
    val filePartCount = remember { mutableStateOf("") }
    val fileAuthor = remember { mutableStateOf("") }
    val fileSize = remember { mutableStateOf("") }
    val fileFormat = remember { mutableStateOf("") }
    val fileLanguage = remember { mutableStateOf("") }
    val fileSteps = remember { mutableStateOf("") }
    // Written by AddNewCourseSubmitAction and read by ProductSubmitButton, which both receive this
    // same state object.
    val showMessageFillAllTheFields = remember { mutableStateOf(false) }
    val showUploadProductPictureBottomSheet = remember { mutableStateOf(false) }
    val showProductRegisterRollsDialog = remember { mutableStateOf(false) }
    // The course the chapters belong to: the edited one, or the new one once the server has saved it.
    val courseId = remember { mutableStateOf(productId) }
    // Null opens the chapter sheet for a new chapter; a chapter here opens it to edit that
    // chapter.
    val selectedChapterItem = remember { mutableStateOf<ChaptersModel.Data.Item?>(null) }
    // Null opens the lesson sheet for a new lesson; closeLessonSheet sets it back to null after
    // every close.
    val selectedLessonItem = remember { mutableStateOf<ChaptersModel.Data.Item.Lesson?>(null) }
    // The chapter a lesson sheet works on; the lesson sheet is not shown while this is null, even
    // if its flag is raised.
    val currentChapterId = remember { mutableStateOf<String?>(null) }
    val showAddNewChapterBottomSheet = remember { mutableStateOf(false) }
    val showAddNewLessonBottomSheet = remember { mutableStateOf(false) }
    // The same list both fills the file details of an edited course and renders the file type
    // picker, so the saved index matches the options shown.
    val listOfFileTypes = fileTypeOptions()
    // Clears the view-model states this sheet reads (details, tags and chapters) before handing
    // control back to the caller.
    val onSheetDismiss = {
        productsViewModel.resetProductDetailsState()
        productsViewModel.resetProductTagsState()
        productsViewModel.resetCourseChapterStates()
        onDialogDismiss()
    }

    // May be null while the categories are not loaded yet, so every use below goes through
    // orEmpty().
    val listOfCategorize = rememberProductCategorize(categorizeViewModel)
    // For an edited course the callback copies each loaded detail into its field state and appends
    // the stored labels; for a new course there is nothing to load.
    EditedProductDetails(productId, productsViewModel, listOfCategorize) { details, labels ->
        productPosterId.value = details.imageId
        productPosterUrl.value = details.imageUrl
        productThumbnailUrl.value = details.imageThumb
        primaryPictureUrl.value = details.imageOne
        secondaryPictureUrl.value = details.imageTwo
        productTitle.value = details.title
        productPrice.value = details.price
        priceWithDiscount.value = details.salePrice
        marketingCommission.value = details.refPercent
        productDescription.value = details.content
        productFirstButtonTitle.value = details.buttonText
        productFirstButtonLink.value = details.buttonLink
        productSecondButtonTitle.value = details.button2Text
        productSecondButtonLink.value = details.button2Link
        teacherName.value = details.teacherName
        teacherBio.value = details.teacherBio
        teacherAvatarUrl.value = details.teacherImage
        courseCompilationPercentage.value = details.courseFill
        courseDemoVideo.value = details.courseVideo
        // Matches the course's category ids against the loaded list; if that list is still null,
        // the empty list is used and nothing is matched.
        selectedCategorize.value.addAll(categorizeOf(details.cats, listOfCategorize.orEmpty()))
        listOfProductLabels.value.addAll(labels)
        // Sets the product type, the file type index and the file fields together from the same
        // details.
        fillFileDetails(details, listOfFileTypes, productType, selectedFileTypeIndex, pagesCountOrTotalTime, filePartCount, fileAuthor, fileSize, fileFormat, fileLanguage, fileSteps)
    }

    // A saved course keeps the sheet open and shows its chapters; saving again updates that course.
    val addNewOrUpdateCourse = productsViewModel.addNewOrUpdateCourse.collectAsState().value
    // A successful save turns the returned post id into courseId; for example, post id 57 becomes
    // "57". That change restarts the LaunchedEffect below, which loads the chapters.
    if (addNewOrUpdateCourse is Loadable.Success) {
        courseId.value = addNewOrUpdateCourse.data.data.postId.toString()
        productsViewModel.resetProductDetailsState()
    }
    // Keyed on courseId, so it runs once when an edited course opens and again when a new course
    // gets its id; a null id requests nothing.
    LaunchedEffect(courseId.value) { courseId.value?.let { productsViewModel.courseChapterAndLessons(it) } }
    // The view model does not reload the chapters after a change, so every change reloads them here.
    val reloadChapters = {
        productsViewModel.resetCourseChapterStates()
        courseId.value?.let { productsViewModel.courseChapterAndLessons(it) }
    }
    val deleteChapter = productsViewModel.deleteChapter.collectAsState().value
    val deleteLesson = productsViewModel.deleteLesson.collectAsState().value
    // Runs during composition whenever either delete has succeeded, so deleting a chapter or a
    // lesson refreshes the list shown below.
    if (deleteChapter is Loadable.Success || deleteLesson is Loadable.Success) reloadChapters()
    // Drives the chapter section of the list: rows on success, a placeholder on error, a spinner
    // while loading.
    val chapters = productsViewModel.courseChapterAndLessons.collectAsState().value

    // The picture upload's result is taken only when it differs from the state seen when the picture was picked.
    val uploadFile = profileRemoteViewModel.uploadFile.collectAsState().value
    // Non-null only between picking a picture and getting its upload result; TeacherAvatarField
    // shows a spinner for that whole time.
    val awaitedUpload = teacherAvatarUpload.value
    // A state equal to the snapshot is the one that existed before this upload (for example, a
    // Success left from an earlier upload), so it is skipped until the flow emits something new.
    if (awaitedUpload != null && uploadFile != awaitedUpload) {
        if (uploadFile is Loadable.Success) {
            // Stores the uploaded URL and clears the awaited marker, which removes the spinner.
            teacherAvatarUrl.value = uploadFile.data.data.fileUrl
            teacherAvatarUpload.value = null
        } else if (uploadFile is Loadable.Error) {
            // Shows an error snackbar; the awaited marker is left as it is.
            MlmSnackbar(isError = true)
        }
    }
    // The snapshot must be taken before the upload starts; the states the upload then emits differ
    // from it and are the ones picked up above.
    val launchGallery = rememberGalleryLauncher { image ->
        teacherAvatarUpload.value = profileRemoteViewModel.uploadFile.value
        scope.launch {
            // Each upload gets a file name made from the current time in milliseconds; for
            // example, 123 gives "teacher_avatar_123.jpg".
            uploadTeacherAvatar(
                profileRemoteViewModel, "teacher_avatar_${DateTime.getCurrentTimeInMilliSeconds()}.jpg", image,
                teacherAvatarBitmap, teacherAvatarByteArray,
            )
        }
    }

    if (showUploadProductPictureBottomSheet.value) {
        // Receives the current picture URLs to show. On upload all four URLs are replaced, but an
        // empty new poster id keeps the previous one, so an edited course whose poster was not
        // re-uploaded keeps its id.
        UploadProductPicturesBottomSheet(
            profileRemoteViewModel = profileRemoteViewModel,
            editedPosterUrl = productPosterUrl.value,
            editedThumbnailUrl = productThumbnailUrl.value,
            editedPrimaryUrl = primaryPictureUrl.value,
            editedSecondaryUrl = secondaryPictureUrl.value,
            onPicturesUploaded = { poster, thumbnail, primary, secondary, posterId ->
                productPosterUrl.value = poster
                productThumbnailUrl.value = thumbnail
                primaryPictureUrl.value = primary
                secondaryPictureUrl.value = secondary
                productPosterId.value = posterId.ifEmpty { productPosterId.value }
            },
            onDialogDismiss = { showUploadProductPictureBottomSheet.value = false },
        )
    }
    if (showProductRegisterRollsDialog.value) {
        // Shows the rules for registering a course; closing it only lowers its flag.
        DialogAddNewProductRolls(stringResource(SharedRes.strings.register_course_rolls)) {
            showProductRegisterRollsDialog.value = false
        }
    }
    // The chapter and lesson sheets exist only once the course has an id, because both are given
    // that id.
    courseId.value?.let { id ->
        val closeChapterSheet = {
            showAddNewChapterBottomSheet.value = false
            selectedChapterItem.value = null
        }
        // Clearing the selected lesson on close makes the next opening from "add lesson" start as
        // a new lesson.
        val closeLessonSheet = {
            showAddNewLessonBottomSheet.value = false
            selectedLessonItem.value = null
        }
        if (showAddNewChapterBottomSheet.value) {
            // After a chapter is saved the sheet closes first, then the list is reloaded.
            AddNewChapterBottomSheet(
                item = selectedChapterItem.value,
                profileRemoteViewModel = profileRemoteViewModel,
                productsViewModel = productsViewModel,
                courseId = id,
                onChapterRegistered = {
                    closeChapterSheet()
                    reloadChapters()
                },
                onDialogDismiss = closeChapterSheet,
            )
        }
        val chapterId = currentChapterId.value
        // Both the flag and a chapter id are needed; the edit and add paths below set the chapter
        // id before raising the flag.
        if (showAddNewLessonBottomSheet.value && chapterId != null) {
            AddNewLessonBottomSheet(
                lesson = selectedLessonItem.value,
                chapterId = chapterId,
                courseId = id,
                profileRemoteViewModel = profileRemoteViewModel,
                productsViewModel = productsViewModel,
                onLessonRegistered = {
                    closeLessonSheet()
                    reloadChapters()
                },
                onDialogDismiss = closeLessonSheet,
            )
        }
    }

    // Dismissing by drag or outside tap goes through onSheetDismiss, so the view-model states are
    // always reset on close.
    ModalBottomSheet(
        onDismissRequest = onSheetDismiss,
        modifier = Modifier.fillMaxHeight(),
        sheetState = sheetState,
        containerColor = AppColors().white,
        dragHandle = courseSheetDragHandle,
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 18.dp, end = 18.dp, bottom = 18.dp),
        ) {
            // The whole form is a single lazy item; the chapter heading, rows and add button
            // follow as separate items.
            item {
                Column {
                    ProductFormHeader(
                        title = stringResource(SharedRes.strings.add_new_course),
                        rolls = stringResource(SharedRes.strings.rolls_for_registering_a_course),
                        onRollsClicked = ShowRegisterRollsDialogAction(showProductRegisterRollsDialog),
                    )
                    // The button is shown as done once a poster id exists, either loaded from an
                    // edited course or returned by the picture sheet.
                    ProductPicturesButton(productPosterId.value.isNotEmpty(), ShowUploadPictureSheetAction(showUploadProductPictureBottomSheet))
                    ProductTextField(stringResource(SharedRes.strings.course_title), productTitle.value, ProductTitleChangeAction(productTitle))
                    // The price, discounted price, commission and completion fields open a numeric
                    // keyboard.
                    ProductTextField(stringResource(SharedRes.strings.product_price), productPrice.value, ProductPriceChangeAction(productPrice), KeyboardType.Number)
                    ProductTextField(stringResource(SharedRes.strings.price_with_discount), priceWithDiscount.value, PriceWithDiscountChangeAction(priceWithDiscount), KeyboardType.Number)
                    ProductTextField(stringResource(SharedRes.strings.marketing_commission), marketingCommission.value, MarketingCommissionChangeAction(marketingCommission), KeyboardType.Number)
                    ProductTextField(stringResource(SharedRes.strings.product_description), productDescription.value, ProductDescriptionSetter(productDescription), singleLine = false)
                    ProductCategoriesField(listOfCategorize.orEmpty(), selectedCategorize)
                    ProductLabelsField(listOfProductLabels, productLabel)
                    ProductTextField(stringResource(SharedRes.strings.teacher_name), teacherName.value, TeacherNameSetter(teacherName))
                    ProductTextField(stringResource(SharedRes.strings.teacher_bio), teacherBio.value, TeacherBioSetter(teacherBio), singleLine = false)
                    // Shows the spinner while an upload is awaited, using the same marker the
                    // upload result check clears.
                    TeacherAvatarField(teacherAvatarBitmap.value, teacherAvatarUrl.value, teacherAvatarUpload.value != null, LaunchGalleryAction(launchGallery))
                    ProductTextField(stringResource(SharedRes.strings.course_compilation_percentage), courseCompilationPercentage.value, CourseCompilationPercentageSetter(courseCompilationPercentage), KeyboardType.Number)
                    ProductTextField(stringResource(SharedRes.strings.courses_demo_video_link), courseDemoVideo.value, CourseDemoVideoSetter(courseDemoVideo))
                    ProductButtonsFields(productFirstButtonTitle, productFirstButtonLink, productSecondButtonTitle, productSecondButtonLink)
                    ProductFileDetailsFields(
                        listOfFileTypes, productType, selectedFileTypeIndex, expandedFileType, pagesCountOrTotalTime, filePartCount,
                        fileAuthor, fileSize, fileFormat, fileLanguage, fileSteps,
                    )
                    // For a course not saved yet the action receives an empty id instead of null.
                    // The button gets the save state, so it can reflect a save in progress.
                    ProductSubmitButton(
                        showMessageFillAllTheFields = showMessageFillAllTheFields,
                        state = addNewOrUpdateCourse,
                        label = applyAndContinueLabel,
                        onClick = AddNewCourseSubmitAction(
                            productsViewModel, courseId.value ?: "", productPosterUrl, productTitle, productPrice, selectedCategorize,
                            marketingCommission, listOfProductLabels, teacherName, courseCompilationPercentage,
                            showMessageFillAllTheFields, priceWithDiscount, productFirstButtonTitle, productFirstButtonLink,
                            productSecondButtonTitle, productSecondButtonLink, productPosterId, productThumbnailUrl, primaryPictureUrl,
                            secondaryPictureUrl, productDescription, fileSteps, fileLanguage, fileFormat, productType, fileSize,
                            filePartCount, pagesCountOrTotalTime, courseDemoVideo, teacherBio, teacherAvatarUrl,
                        ),
                    )
                }
            }
            // The chapter section appears only after the course has an id, either from editing or
            // from the first successful save.
            if (courseId.value != null) {
                item(content = chaptersAndLessonsHeading)
                // Any other state of the chapter load renders nothing between the heading and the
                // add-chapter row.
                when (chapters) {
                    is Loadable.Success -> items(chapters.data.data.items) { chapter ->
                        val onEditLessonClicked = LessonItemClickLambda(selectedLessonItem, showAddNewLessonBottomSheet)
                        ChaptersItem(
                            item = chapter,
                            onChaptersItemClicked = ChapterItemClickLambda(selectedChapterItem, showAddNewChapterBottomSheet),
                            onChapterTitleChanged = ChapterTitleChangedLambda(productsViewModel),
                            onLessonClicked = ShowLessonSheetLambda(currentChapterId, showAddNewLessonBottomSheet),
                            onEditLessonClicked = { lesson ->
                                currentChapterId.value = chapter.id
                                onEditLessonClicked(lesson)
                            },
                            onChaptersItemDeleted = ChapterDeleteLambda(productsViewModel),
                        )
                    }
                    is Loadable.Error -> item {
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                            // ChaptersErrorPlaceholder is a BoxScope extension, so inside the
                            // Column it is called with the enclosing Box as receiver.
                            Column(horizontalAlignment = Alignment.CenterHorizontally) { this@Box.ChaptersErrorPlaceholder(chapters.throwable) }
                        }
                    }
                    Loadable.Loading -> item {
                        Box(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppInfoManager.accentColor)
                        }
                    }
                    else -> {}
                }
                // Shown in every load state, so a chapter can be added even when the list failed
                // or is empty.
                item { AddChapterItem(showAddNewChapterBottomSheet) }
            }
        }
    }
}

/** The teacher's picture (the picked one, else the saved one, else a placeholder) and the button that picks it. */
@Composable
private fun TeacherAvatarField(bitmap: ImageBitmap?, url: String, isUploading: Boolean, onUpload: () -> Unit) {
    ProductFieldLabel(stringResource(SharedRes.strings.upload_teacher_image))
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .size(60.dp)
                .clip(CircleShape)
                .background(AppColors().grayF0F0F0),
            contentAlignment = Alignment.Center,
        ) {
            // The bitmap wins over the URL, so a freshly picked picture replaces the saved one at
            // once; the placeholder appears only when neither exists.
            when {
                bitmap != null -> Image(bitmap = bitmap, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                url.isNotEmpty() -> KamelImage(
                    resource = asyncPainterResource(data = url),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    onLoading = teacherAvatarLoading,
                    onFailure = teacherAvatarError,
                )
                else -> Image(painter = painterResource(SharedRes.images.ic_avatar_place_holder), contentDescription = null)
            }
            // Drawn inside the same Box, so the spinner sits centred on top of the picture while
            // the upload runs.
            if (isUploading) CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppInfoManager.accentColor)
        }
        ProductActionButton(onUpload, Modifier.padding(start = 12.dp)) { UploadFromGalleryLabel() }
    }
}

/**
 * One chapter of a course: its number and title with its edit and delete buttons, its lessons, and the button that adds
 * a lesson to it. The lessons' delete buttons call [onChapterTitleChanged] with the lesson's id: that is the slot the
 * caller fills with ChapterTitleChangedLambda, which deletes the lesson.
 */
@Composable
fun ChaptersItem(
    item: ChaptersModel.Data.Item,
    onChaptersItemClicked: (ChaptersModel.Data.Item) -> Unit,
    onChapterTitleChanged: (String) -> Unit,
    onLessonClicked: (String) -> Unit,
    onEditLessonClicked: (ChaptersModel.Data.Item.Lesson) -> Unit,
    onChaptersItemDeleted: (String) -> Unit,
) {
    // The shadow is applied before the clip and the background, so it is drawn around the rounded
    // card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .shadow(3.dp, RoundedCornerShape(6.dp))
            .clip(RoundedCornerShape(6.dp))
            .background(AppColors().white)
            .padding(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Number and title joined with a dot; for example, priority 2 and title "Intro" show
            // as "2. Intro".
            Text(
                text = "${item.priority}. ${item.title}",
                modifier = Modifier.weight(1f),
                color = AppColors().black201F20,
                style = AppTypography().title16.copy(fontWeight = FontWeight.Bold),
            )
            // Edit passes the whole chapter item, which ChapterItemClickLambda stores as the
            // chapter to edit.
            ProductActionButton({ onChaptersItemClicked(item) }, Modifier.height(28.dp), chapterEditLabel)
            DeleteIcon { onChaptersItemDeleted(item.id) }
        }
        item.lessons.forEach { lesson -> LessonsItem(lesson, onEditLessonClicked, onChapterTitleChanged) }
        // Passes only the chapter id; ShowLessonSheetLambda turns it into the target chapter of a
        // new lesson.
        Button(
            onClick = { onLessonClicked(item.id) },
            modifier = Modifier
                .padding(top = 8.dp)
                .height(28.dp),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors().green1C9445),
            contentPadding = PaddingValues(0.dp),
            content = addNewLessonLabel,
        )
    }
}

/** One lesson of a chapter: its number, title and access (free or vip), with its edit and delete buttons. */
@Composable
fun LessonsItem(
    lesson: ChaptersModel.Data.Item.Lesson,
    onEditeLessonClicked: (ChaptersModel.Data.Item.Lesson) -> Unit,
    onDeleteLessonClicked: (String) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "${lesson.priority}. ${lesson.title}",
            modifier = Modifier.weight(1f),
            color = AppColors().title6E6E6E,
            style = AppTypography().body14,
        )
        // Only a status exactly equal to "free" shows the free label; any other value, including
        // an empty one, shows vip.
        Text(
            text = stringResource(if (lesson.status == "free") SharedRes.strings.free else SharedRes.strings.vip),
            modifier = Modifier.padding(end = 8.dp),
            color = AppColors().green1C9445,
            style = AppTypography().body12,
        )
        // Edit passes the whole lesson, so the lesson sheet can open with its current values.
        ProductActionButton({ onEditeLessonClicked(lesson) }, Modifier.height(28.dp), lessonEditLabel)
        DeleteIcon { onDeleteLessonClicked(lesson.id) }
    }
}

/**
 * Trash icon tinted red. Padding comes before size and clickable, so only the 24 dp icon reacts to
 * taps, not the space to its left.
 */
@Composable
private fun DeleteIcon(onClick: () -> Unit) {
    Image(
        painter = painterResource(SharedRes.images.ic_trash_Regular),
        contentDescription = null,
        modifier = Modifier
            .padding(start = 8.dp)
            .size(24.dp)
            .clickable(onClick = onClick),
        colorFilter = ColorFilter.tint(AppColors().redDE284E),
    )
}

// Click wrappers of the chapter list (AddingChapterAndLessonItemContent builds them for ChaptersItem). They take the
// states as MutableState<in T>, so the leftover's MutableState<Any?> fits as well as a typed one.
internal class ChapterItemClickLambda(
    private val selectedChapterItem: MutableState<in ChaptersModel.Data.Item?>,
    private val showAddNewChapterBottomSheet: MutableState<in Boolean>,
) : (ChaptersModel.Data.Item) -> Unit {
    /**
     * Records the chapter as the one to edit and raises the flag that opens the chapter sheet.
     */
    override fun invoke(item: ChaptersModel.Data.Item) {
        selectedChapterItem.value = item
        showAddNewChapterBottomSheet.value = true
    }
}

/** Gets a lesson's id from ChaptersItem's lesson rows and deletes that lesson. */
internal class ChapterTitleChangedLambda(private val productsViewModel: ProductsViewModel) : (String) -> Unit {
    override fun invoke(lessonId: String) {
        productsViewModel.deleteLesson(lessonId)
    }
}

/**
 * Opens the lesson sheet to add a lesson to the given chapter. The selected lesson is not touched
 * here; closeLessonSheet has already set it back to null, so the sheet starts empty.
 */
internal class ShowLessonSheetLambda(
    private val currentChapterId: MutableState<in String?>,
    private val showAddNewLessonBottomSheet: MutableState<in Boolean>,
) : (String) -> Unit {
    override fun invoke(chapterId: String) {
        currentChapterId.value = chapterId
        showAddNewLessonBottomSheet.value = true
    }
}

internal class LessonItemClickLambda(
    private val selectedLessonItem: MutableState<in ChaptersModel.Data.Item.Lesson?>,
    private val showAddNewLessonBottomSheet: MutableState<in Boolean>,
) : (ChaptersModel.Data.Item.Lesson) -> Unit {
    /**
     * Records the lesson to edit and raises the lesson sheet flag; the caller sets the chapter id
     * before calling this.
     */
    override fun invoke(lesson: ChaptersModel.Data.Item.Lesson) {
        selectedLessonItem.value = lesson
        showAddNewLessonBottomSheet.value = true
    }
}

internal class ChapterDeleteLambda(private val productsViewModel: ProductsViewModel) : (String) -> Unit {
    /**
     * The view model's deleteChapter state becomes Success on completion, and
     * AddNewCourseBottomSheet then reloads the chapter list.
     */
    override fun invoke(chapterId: String) {
        productsViewModel.deleteChapter(chapterId)
    }
}

/**
 * Opens the gallery when the returned flag is raised (LaunchGalleryAction), asking for the permission first and sending
 * the user to the settings when it is refused; a picked image goes to [onImage].
 */
@Composable
internal fun rememberGalleryLauncher(onImage: (SharedImage) -> Unit): MutableState<Boolean> {
    // The returned flag: any caller raising it asks for one gallery launch, handled in the next
    // composition below.
    val launchGallery = remember { mutableStateOf(false) }
    val launchSetting = remember { mutableStateOf(false) }
    // Any status other than GRANTED, for any permission type, sends the user to the settings. A
    // GRANTED gallery status raises the flag again, so the gallery opens on the next composition.
    val manager = createPermissionsManager(object : PermissionCallback {
        override fun onPermissionStatus(permissionType: PermissionType, status: PermissionStatus) {
            if (status != PermissionStatus.GRANTED) launchSetting.value = true
            else if (permissionType == PermissionType.GALLERY) launchGallery.value = true
        }
    })
    // A cancelled pick delivers null and is dropped, so onImage only ever gets a real image.
    val galleryManager = rememberGalleryManager { image -> image?.let(onImage) }
    if (launchGallery.value) {
        // With the permission already granted the gallery opens at once; otherwise the request
        // result comes back through the callback above.
        if (manager.isPermissionGranted(PermissionType.GALLERY)) galleryManager.launch() else manager.askPermission(PermissionType.GALLERY)
        // Lowering the flag right after handling it makes each raise lead to exactly one launch or
        // one permission request.
        launchGallery.value = false
    }
    if (launchSetting.value) {
        // Opened at most once per refusal, because the flag is lowered right away.
        manager.launchSettings()
        launchSetting.value = false
    }
    return launchGallery
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CourseSheetDragHandle() {
    // Accent-colored drag handle, 82 by 9 dp, used at the top of the course sheets.
    BottomSheetDefaults.DragHandle(
        width = 82.dp,
        height = 9.dp,
        color = AppInfoManager.accentColor
    )
}

@Composable
internal fun RowScope.UploadNewArticleLabel() {
    // White gallery-button label with 15 dp on each side; the other Upload…Label functions below
    // follow the same layout with their own text.
    Text(
        modifier = Modifier.padding(end = 15.dp, start = 15.dp),
        text = stringResource(SharedRes.strings.upload_new_article),
        style = AppTypography().title16,
        color = AppColors().white
    )
}

@Composable
internal fun BoxScope.ProgressPercentText(
    it: Float,
) {
    // The percent sign comes before the number; for example, 42.5 shows as "%42.5".
    Text(
        text = "%$it",
        style = AppTypography().body14
    )
}

@Composable
internal fun BoxScope.NoDataPlaceholder(
    it: Throwable,
) {
    // Shows the same no-data image and text whatever throwable it receives.
    Image(
        modifier = Modifier
            .padding(vertical = 60.dp)
            .size(
                60.dp
            ),
        painter = painterResource(SharedRes.images.no_result_found),
        contentDescription = "No Result Found"
    )


    Text(
        text = stringResource(SharedRes.strings.no_data_available),
        style = AppTypography().title16,
        textAlign = TextAlign.Center,
        color = AppColors().fieldText
    )
}

@Composable
internal fun RowScope.UploadFromGalleryLabel() {
    // Label of the button beside the teacher's picture in TeacherAvatarField.
    Text(
        modifier = Modifier.padding(end = 15.dp, start = 15.dp),
        text = stringResource(SharedRes.strings.upload_from_gallery),
        style = AppTypography().title16,
        color = AppColors().white
    )
}

@Composable
internal fun RowScope.UploadVideoLabel() {
    // Same white 16 sp label layout, with the upload-video text.
    Text(
        modifier = Modifier.padding(end = 15.dp, start = 15.dp),
        text = stringResource(SharedRes.strings.upload_video),
        style = AppTypography().title16,
        color = AppColors().white
    )
}

@Composable
internal fun RowScope.UploadNewVideoLabel() {
    // Same white 16 sp label layout, with the upload-new-video text.
    Text(
        modifier = Modifier.padding(end = 15.dp, start = 15.dp),
        text = stringResource(SharedRes.strings.upload_new_video),
        style = AppTypography().title16,
        color = AppColors().white
    )
}

@Composable
internal fun RowScope.LessonDurationLabel() {
    // Plain 14 sp caption, with no padding of its own.
    Text(
        text = stringResource(SharedRes.strings.lesson_duration),
        style = AppTypography().body14
    )
}

@Composable
internal fun RowScope.LessonTitleLabel() {
    // Plain 14 sp caption, with no padding of its own.
    Text(
        text = stringResource(SharedRes.strings.lesson_title),
        style = AppTypography().body14
    )
}

/**
 * Renders the same text as ProgressPercentText, so keep the two in step.
 */
@Composable
internal fun BoxScope.ProgressPercentTextAlt(
    it: Float,
) {
    // For example, 7.0 shows as "%7.0", exactly as ProgressPercentText would show it.
    Text(
        text = "%$it",
        style = AppTypography().body14
    )
}

/**
 * Same placeholder as NoDataPlaceholder, and the throwable is likewise ignored.
 */
@Composable
internal fun BoxScope.ChaptersErrorPlaceholder(
    it: Throwable,
) {
    Image(
        modifier = Modifier
            .padding(vertical = 60.dp)
            .size(
                60.dp
            ),
        painter = painterResource(SharedRes.images.no_result_found),
        contentDescription = "No Result Found"
    )


    Text(
        text = stringResource(SharedRes.strings.no_data_available),
        style = AppTypography().title16,
        textAlign = TextAlign.Center,
        color = AppColors().fieldText
    )
}

@Composable
internal fun RowScope.UploadVideoOrPdfLabel() {
    // Same white 16 sp label layout, with the upload-video-or-pdf text.
    Text(
        modifier = Modifier.padding(end = 15.dp, start = 15.dp),
        text = stringResource(SharedRes.strings.upload_video_pdf),
        style = AppTypography().title16,
        color = AppColors().white
    )
}

@Composable
internal fun LazyItemScope.VideoTitleLabel() {
    // Declared on LazyItemScope, so it can only be called from inside a lazy list item.
    Text(
        text = stringResource(SharedRes.strings.video_title),
        style = AppTypography().body14
    )
}
