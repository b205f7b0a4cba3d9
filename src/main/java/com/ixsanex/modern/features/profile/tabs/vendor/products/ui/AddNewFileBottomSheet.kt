/*
 * Builds the Compose bottom sheet that creates a file product or edits an existing one, and sets
 * the JVM class name of this file's top-level functions to AddNewFileBottomSheetStates.
 * AddNewFileBottomSheet keeps every form value in its own remembered state holder.
 * EditedProductDetails fills those holders when a product is being edited, and the picture and
 * file upload sheets write their results back through callbacks. The submit action reads every
 * holder and hands the data to ProductsViewModel. The sheet watches the view model's save state
 * and closes on a fresh success, clearing the view model's details and tags states as it closes.
 * The file-type options, detail fields, fill helper and plain read/write accessors are internal,
 * so the module's other forms can share them.
 */
@file:JvmName("AddNewFileBottomSheetStates")

package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel
import com.ixsanex.modern.features.categorize.groups.viewmodel.CategorizeViewModel
import com.ixsanex.modern.features.profile.networking.model.TagsModelItem
import com.ixsanex.modern.features.profile.networking.model.UserProductDetailsModel
import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.themes.AppColors
import dev.icerock.moko.resources.compose.stringResource
import kotlin.Unit
import kotlin.jvm.functions.Function2

/**
 * Form for a new file product, or for editing the file product [productId]: pictures
 * (UploadProductFilePicturesBottomSheet), title, prices, stock status, commission, description, categories, labels,
 * two optional buttons, the files themselves (UploadProductFilesBottomSheet) and the file's details (type, pages or
 * length, parts, author, size, format, language, step). Submitting validates and posts it (SubmitNewFileAction); the
 * sheet closes when the server has saved it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddNewFileBottomSheet(
    productId: String? = null,
    categorizeViewModel: CategorizeViewModel,
    productsViewModel: ProductsViewModel,
    profileRemoteViewModel: ProfileRemoteViewModel,
    onDialogDismiss: () -> Unit,
) {
    // One sheet state is created per composition of this form, so a freshly shown sheet starts
    // from its default expansion.
    val sheetState = rememberModalBottomSheetState()
    // Each holder below is remembered, so it keeps its value across recompositions but starts
    // empty again whenever the sheet leaves composition and is shown anew.
    val productPosterId = remember { mutableStateOf("") }
    val productPosterUrl = remember { mutableStateOf("") }
    val productThumbnailUrl = remember { mutableStateOf("") }
    val primaryPictureUrl = remember { mutableStateOf("") }
    val secondaryPictureUrl = remember { mutableStateOf("") }
    val productTitle = remember { mutableStateOf("") }
    val productPrice = remember { mutableStateOf("") }
    val priceWithDiscount = remember { mutableStateOf("") }
    // The text shown for the stuck status. While it stays empty, the dropdown falls back to the
    // first status in listOfStuckStatus.
    val stuckStatus = remember { mutableStateOf("") }
    val selectedStuckStatusIndex = remember { mutableStateOf(0) }
    val expandedStuckStatus = remember { mutableStateOf(false) }
    val marketingCommission = remember { mutableStateOf("") }
    val productDescription = remember { mutableStateOf("") }
    // The outer state is never reassigned in this function. The inner snapshot list is mutated in
    // place with addAll and remove, so readers of the list recompose on those changes.
    val selectedCategorize = remember { mutableStateOf(mutableStateListOf<SelectedCategorize>()) }
    val listOfProductLabels = remember { mutableStateOf(mutableStateListOf<String>()) }
    val productLabel = remember { mutableStateOf("") }
    val productFirstButtonTitle = remember { mutableStateOf("") }
    val productFirstButtonLink = remember { mutableStateOf("") }
    val productSecondButtonTitle = remember { mutableStateOf("") }
    val productSecondButtonLink = remember { mutableStateOf("") }
    // Holds both uploaded files and links, because the upload sheet's callback appends both groups
    // to this one list.
    val listOfUploadedFiles = remember { mutableStateOf(mutableStateListOf<EditedFiles>()) }
    val productType = remember { mutableStateOf("") }
    val selectedFileTypeIndex = remember { mutableStateOf(0) }
    val expandedFileType = remember { mutableStateOf(false) }
    val pagesCountOrTotalTime = remember { mutableStateOf("") }
    val filePartCount = remember { mutableStateOf("") }
    val fileAuthor = remember { mutableStateOf("") }
    val fileSize = remember { mutableStateOf("") }
    val fileFormat = remember { mutableStateOf("") }
    val fileLanguage = remember { mutableStateOf("") }
    val fileSteps = remember { mutableStateOf("") }
    val showMessageFillAllTheFields = remember { mutableStateOf(false) }
    val showUploadProductPictureBottomSheet = remember { mutableStateOf(false) }
    val showUploadProductFileBottomSheet = remember { mutableStateOf(false) }
    val showProductRegisterRollsDialog = remember { mutableStateOf(false) }
    // Rebuilt on every composition from localized strings. The order is in-stuck first and
    // out-of-stuck second, which makes in-stuck the default display value.
    val listOfStuckStatus = listOf(stringResource(SharedRes.strings.in_stuck), stringResource(SharedRes.strings.out_of_stuck))
    // Index positions in this list are what selectedFileTypeIndex refers to, so its order must
    // match the order in fileTypeOptions.
    val listOfFileTypes = fileTypeOptions()
    // Shared by the sheet's own dismiss request and by the save-success effect. Both paths clear
    // the view model's product details and tags states before the caller's onDialogDismiss runs.
    val onSheetDismiss = {
        productsViewModel.resetProductDetailsState()
        productsViewModel.resetProductTagsState()
        onDialogDismiss()
    }

    // May be null, for example before categories are available. Each use below goes through
    // orEmpty, so an empty list stands in until then.
    val listOfCategorize = rememberProductCategorize(categorizeViewModel)
    // The callback receives the loaded product and its labels and copies them into the holders.
    // Scalar fields are overwritten, but categories, labels and files are appended with addAll, so
    // they add to whatever those lists already hold.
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
        // Maps the product's category data onto the loaded categories. When listOfCategorize is
        // null, the empty fallback is passed instead.
        selectedCategorize.value.addAll(categorizeOf(details.cats, listOfCategorize.orEmpty()))
        listOfProductLabels.value.addAll(labels)
        // Type, pages or time, parts, author, size, format, language and step are copied by the
        // shared helper. The same helper serves other forms that use ProductFileDetailsFields.
        fillFileDetails(details, listOfFileTypes, productType, selectedFileTypeIndex, pagesCountOrTotalTime, filePartCount, fileAuthor, fileSize, fileFormat, fileLanguage, fileSteps)
        // Each entry of the product's files map becomes an EditedFiles built from its name and
        // file, in the map's iteration order.
        listOfUploadedFiles.value.addAll(details.files.files.values.map { EditedFiles(it.name, it.file) })
    }

    // Current save state of the view model. Reading it through collectAsState recomposes the sheet
    // whenever a new value is emitted.
    val addNewOrUpdateFile = productsViewModel.addNewOrUpdateFile.collectAsState().value
    // Captures the save state that existed when the sheet first composed. Later emissions are
    // compared against this exact instance.
    val earlierSaveResult = remember { addNewOrUpdateFile }
    // Keyed on the state value, so the effect restarts each time a different state arrives.
    LaunchedEffect(addNewOrUpdateFile) {
        // Closes only on a Success that is not the same object as the one present at opening. For
        // example, if a Success from an earlier save is still held when the sheet opens, the
        // identity check fails and the sheet stays open; the next submit's new Success object
        // passes and the sheet closes.
        if (addNewOrUpdateFile is Loadable.Success && addNewOrUpdateFile !== earlierSaveResult) onSheetDismiss()
    }

    // The picture sheet starts from the current URLs, so when editing it can show the existing
    // images.
    if (showUploadProductPictureBottomSheet.value) {
        // On upload, all four URLs are replaced. The poster id is replaced only when a non-empty
        // id comes back; an empty id keeps the previous one, so an edited product keeps its poster
        // id.
        UploadProductFilePicturesBottomSheet(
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
    // The upload sheet gets a copy of the list made with toList. Changes inside that sheet reach
    // this form only through onUploadFileCompleted.
    if (showUploadProductFileBottomSheet.value) {
        // Completion appends the new files first and then the links. Earlier entries are kept, so
        // repeated uploads accumulate.
        UploadProductFilesBottomSheet(
            profileRemoteViewModel = profileRemoteViewModel,
            editedFiles = listOfUploadedFiles.value.toList(),
            onUploadFileCompleted = { files, links ->
                listOfUploadedFiles.value.addAll(files)
                listOfUploadedFiles.value.addAll(links)
            },
            onDialogDismiss = { showUploadProductFileBottomSheet.value = false },
        )
    }
    // Shown after the rolls text in the form header is tapped, and closed by the dialog's own
    // dismiss callback.
    if (showProductRegisterRollsDialog.value) {
        DialogAddNewProductRolls(stringResource(SharedRes.strings.register_file_rolls)) {
            showProductRegisterRollsDialog.value = false
        }
    }

    // Takes the full height of the screen. Any dismiss request goes through onSheetDismiss, so the
    // view model states are cleared on this path too.
    ModalBottomSheet(
        onDismissRequest = onSheetDismiss,
        modifier = Modifier.fillMaxHeight(),
        sheetState = sheetState,
        containerColor = AppColors().white,
        dragHandle = `ComposableSingletons$AddNewFileBottomSheetKt`.fileSheetDragHandle,
    ) {
        // Supplies the title and the rules text. Tapping the rules sets
        // showProductRegisterRollsDialog, which composes the rules dialog above.
        ProductFormColumn(
            title = stringResource(SharedRes.strings.add_new_file),
            rolls = stringResource(SharedRes.strings.rolls_for_registering_a_file),
            onRollsClicked = ShowRegisterRollsDialogAction(showProductRegisterRollsDialog),
        ) {
            // The button's flag is true once any poster id exists, whether from the edited product
            // or from a finished upload.
            ProductPicturesButton(productPosterId.value.isNotEmpty(), ShowUploadProductPictureAction(showUploadProductPictureBottomSheet))
            ProductTextField(stringResource(SharedRes.strings.product_title), productTitle.value, ProductTitleChangeAction(productTitle))
            // The number keyboard only changes the input layout. The value is still kept as text
            // and is not parsed here.
            ProductTextField(stringResource(SharedRes.strings.product_price), productPrice.value, ProductPriceSetter(productPrice), KeyboardType.Number)
            ProductTextField(stringResource(SharedRes.strings.price_with_discount), priceWithDiscount.value, PriceWithDiscountSetter(priceWithDiscount), KeyboardType.Number)
            // Expansion is held in expandedStuckStatus. The content writes the chosen label, its
            // index and the collapsed flag back into the holders passed to it.
            ProductDropdownField(
                label = stringResource(SharedRes.strings.stuck_status),
                selected = stuckStatus.value.ifEmpty { listOfStuckStatus.first() },
                expanded = expandedStuckStatus,
                content = `AddNewFileBottomSheetKt$AddNewFileBottomSheet$15$2$38`(listOfStuckStatus, stuckStatus, selectedStuckStatusIndex, expandedStuckStatus),
            )
            ProductTextField(stringResource(SharedRes.strings.marketing_commission), marketingCommission.value, MarketingCommissionSetter(marketingCommission), KeyboardType.Number)
            // Multi-line, unlike the other text fields in this form.
            ProductTextField(stringResource(SharedRes.strings.product_description), productDescription.value, UpdateProductDescription(productDescription), singleLine = false)
            // Selections go straight into the selectedCategorize snapshot list.
            ProductCategoriesField(listOfCategorize.orEmpty(), selectedCategorize)
            ProductLabelsField(listOfProductLabels, productLabel)
            ProductButtonsFields(productFirstButtonTitle, productFirstButtonLink, productSecondButtonTitle, productSecondButtonLink)
            // Only sets the flag that composes UploadProductFilesBottomSheet above.
            ProductActionButton(
                onClick = `AddNewFileBottomSheetKt$AddNewFileBottomSheet$15$2$4$1`(showUploadProductFileBottomSheet),
                modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                content = `ComposableSingletons$AddNewFileBottomSheetKt`.uploadProductFilesLabel,
            )
            // One chip per uploaded file or link, scrolling sideways. Deleting a chip removes that
            // entry from the snapshot list, and the row recomposes without it.
            Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                listOfUploadedFiles.value.forEach { file -> SelectedProduct(file.fileTitle) { listOfUploadedFiles.value.remove(file) } }
            }
            // Shared detail fields. Because they write into these holders, the submit action reads
            // the values the user typed.
            ProductFileDetailsFields(
                listOfFileTypes, productType, selectedFileTypeIndex, expandedFileType, pagesCountOrTotalTime, filePartCount,
                fileAuthor, fileSize, fileFormat, fileLanguage, fileSteps,
            )
            // The submit button gets the save state so it can reflect a save in progress. When
            // productId is null, an empty string is passed as the id.
            ProductSubmitButton(
                showMessageFillAllTheFields = showMessageFillAllTheFields,
                state = addNewOrUpdateFile,
                label = `ComposableSingletons$AddNewFileBottomSheetKt`.registerProductLabel,
                onClick = SubmitNewFileAction(
                    productsViewModel, productId ?: "", productPosterUrl, productTitle, productPrice, selectedCategorize,
                    listOfProductLabels, marketingCommission, showMessageFillAllTheFields, priceWithDiscount,
                    productFirstButtonTitle, productFirstButtonLink, productSecondButtonTitle, productSecondButtonLink,
                    productPosterId, productThumbnailUrl, primaryPictureUrl, secondaryPictureUrl, productDescription,
                    listOfUploadedFiles, fileSteps, fileLanguage, fileFormat, fileSize, filePartCount, pagesCountOrTotalTime,
                    fileAuthor, productType,
                ),
            )
        }
    }
}

/** The file types a file product (or a course) can be of. */
@Composable
internal fun fileTypeOptions() = listOf(
    SharedRes.strings.file_type_application, SharedRes.strings.file_type_autocad, SharedRes.strings.file_type_open,
    SharedRes.strings.file_type_pack, SharedRes.strings.file_type_pdf, SharedRes.strings.file_type_picture,
    SharedRes.strings.file_type_plugin, SharedRes.strings.file_type_power_point, SharedRes.strings.file_type_script,
    SharedRes.strings.file_type_templete, SharedRes.strings.file_type_video, SharedRes.strings.file_type_voice,
    SharedRes.strings.file_type_word, SharedRes.strings.file_type_zip,
).map { stringResource(it) }

/** The details fields of a file (and of a course): type, pages or length, parts, author, size, format, language, step. */
@Composable
internal fun ProductFileDetailsFields(
    listOfFileTypes: List<String>,
    productType: MutableState<String>,
    selectedFileTypeIndex: MutableState<Int>,
    expandedFileType: MutableState<Boolean>,
    pagesCountOrTotalTime: MutableState<String>,
    filePartCount: MutableState<String>,
    fileAuthor: MutableState<String>,
    fileSize: MutableState<String>,
    fileFormat: MutableState<String>,
    fileLanguage: MutableState<String>,
    fileSteps: MutableState<String>,
) {
    // When no type has been picked, the product_type string is shown as the placeholder. The
    // dropdown content writes the chosen type, its index and the collapsed flag.
    ProductDropdownField(
        label = stringResource(SharedRes.strings.file_type),
        selected = productType.value.ifEmpty { stringResource(SharedRes.strings.product_type) },
        expanded = expandedFileType,
        content = { FileTypeDropdownContent(listOfFileTypes, productType, selectedFileTypeIndex, expandedFileType)(this) },
    )
    // Free text. One field holds either a page count or a total time, and it is not parsed.
    ProductTextField(stringResource(SharedRes.strings.file_pages_or_total_time), pagesCountOrTotalTime.value, PagesCountOrTotalTimeSetter(pagesCountOrTotalTime))
    ProductTextField(stringResource(SharedRes.strings.file_part_count), filePartCount.value, FilePartCountSetter(filePartCount))
    ProductTextField(stringResource(SharedRes.strings.file_author_or_publisher), fileAuthor.value, UpdateFileAuthor(fileAuthor))
    ProductTextField(stringResource(SharedRes.strings.file_size), fileSize.value, FileSizeSetter(fileSize))
    ProductTextField(stringResource(SharedRes.strings.file_format), fileFormat.value, FileFormatSetter(fileFormat))
    ProductTextField(stringResource(SharedRes.strings.file_language), fileLanguage.value, FileLanguageSetter(fileLanguage))
    ProductTextField(stringResource(SharedRes.strings.file_step), fileSteps.value, FileStepsSetter(fileSteps))
}

/** Copies an edited product's file details into the fields of [ProductFileDetailsFields]. */
internal fun fillFileDetails(
    details: UserProductDetailsModel.Data,
    listOfFileTypes: List<String>,
    productType: MutableState<String>,
    selectedFileTypeIndex: MutableState<Int>,
    pagesCountOrTotalTime: MutableState<String>,
    filePartCount: MutableState<String>,
    fileAuthor: MutableState<String>,
    fileSize: MutableState<String>,
    fileFormat: MutableState<String>,
    fileLanguage: MutableState<String>,
    fileSteps: MutableState<String>,
) {
    // The raw fileType from the server is shown as is, even if it does not match any localized
    // option.
    setProductType(productType, details.fileType)
    // indexOf returns -1 when the stored type is not one of the localized labels, and
    // coerceAtLeast turns that into 0. For example, a type saved under another language gives -1,
    // so the first option is selected.
    FileTypeFieldState.setSelectedFileTypeIndex(selectedFileTypeIndex, listOfFileTypes.indexOf(details.fileType).coerceAtLeast(0))
    // Assigned directly, unlike the other fields, which go through their setters; the effect is
    // the same.
    pagesCountOrTotalTime.value = details.pageCount
    setFilePartCount(filePartCount, details.partCount)
    setFileAuthor(fileAuthor, details.fileAuthor)
    setFileSize(fileSize, details.fileSize)
    setFileFormat(fileFormat, details.fileFormat)
    setFileLanguage(fileLanguage, details.fileLanguage)
    setFileSteps(fileSteps, details.fileStep)
}

// State accessors of the file form that its action classes call; each is a plain read or write of the value. The
// object AddNewFileBottomSheetKt carries the name the leftover lambda classes call it by.
internal fun setProductType(state: MutableState<String>, value: String) { state.value = value }
internal fun setFilePartCount(state: MutableState<String>, value: String) { state.value = value }
internal fun setFileAuthor(state: MutableState<String>, value: String) { state.value = value }
internal fun setFileSize(state: MutableState<String>, value: String) { state.value = value }
internal fun setFileFormat(state: MutableState<String>, value: String) { state.value = value }
internal fun setFileLanguage(state: MutableState<String>, value: String) { state.value = value }
internal fun setFileSteps(state: MutableState<String>, value: String) { state.value = value }
/**
 * Sets the flag that composes or removes UploadProductFilesBottomSheet.
 */
internal fun setShowUploadProductFileBottomSheet(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * Groups the file-type dropdown's state access: reading and writing the expanded flag, and writing
 * the selected index that fillFileDetails uses.
 */
internal object FileTypeFieldState {
    fun getExpandedFileType(state: MutableState<Boolean>): Boolean = state.value
    fun setExpandedFileType(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    fun setSelectedFileTypeIndex(state: MutableState<Int>, value: Int) { state.value = value }
}

internal object AddNewFileBottomSheetKt {
    /**
     * Sets the file upload sheet's visibility flag to the given value.
     */
    fun `AddNewFileBottomSheet$lambda$14`(showUploadProductFileBottomSheet: MutableState<Boolean>, value: Boolean) {
        showUploadProductFileBottomSheet.value = value
    }
    /**
     * Sets the flag that controls the fill-all-the-fields message.
     */
    fun `AddNewFileBottomSheet$lambda$23`(showMessageFillAllTheFields: MutableState<Boolean>, value: Boolean) {
        showMessageFillAllTheFields.value = value
    }
    /**
     * Writes the stuck status display text that the dropdown shows.
     */
    fun `AddNewFileBottomSheet$lambda$65`(stuckStatus: MutableState<String>, value: String) { stuckStatus.value = value }
}

/**
 * Stuck status dropdown accessors: reading and writing its expanded flag, and writing its selected
 * index.
 */
internal object `_AddNewFileBottomSheet$15` {
    fun `invoke$lambda$60$lambda$48`(expandedStuckStatus: MutableState<Boolean>): Boolean = expandedStuckStatus.value
    fun `invoke$lambda$60$lambda$49`(expandedStuckStatus: MutableState<Boolean>, value: Boolean) { expandedStuckStatus.value = value }
    fun `invoke$lambda$60$lambda$52`(selectedStuckStatusIndex: MutableState<Int>, value: Int) { selectedStuckStatusIndex.value = value }
}

// Small accessors that read and write the bottom sheet's remembered state holders
// (flags, text, lists and selected models).
private fun readComposables1(mutable: MutableState<List<@Composable () -> Unit>>): List<@Composable () -> Unit> =
    mutable.value

/**
 * Replaces the whole list of composable content at once, so readers of the state recompose with
 * the new list.
 */
private fun writeComposables2(mutable: MutableState<List<@Composable () -> Unit>>, value: List<@Composable () -> Unit>) {
    mutable.value = value
}

/**
 * Same read as readComposables1, but typed as Function2 over Composer and Int.
 */
private fun readComposables4(localMutable: MutableState<List<Function2<Composer, Int, Unit>>>): List<Function2<Composer, Int, Unit>> =
    localMutable.value

private fun writeComposables5(localMutable: MutableState<List<Function2<Composer, Int, Unit>>>, value: List<Function2<Composer, Int, Unit>>) {
    localMutable.value = value
}

private fun readFlag7(booleanMutable: MutableState<Boolean>): Boolean = booleanMutable.value

/**
 * Internal, unlike the reader above it, so other files in the module can set this flag.
 */
internal fun writeFlag8(booleanMutable: MutableState<Boolean>, value: Boolean) {
    booleanMutable.value = value
}

private fun readFlag10(booleanMutable: MutableState<Boolean>): Boolean = booleanMutable.value

internal fun writeFlag11(booleanMutable: MutableState<Boolean>, value: Boolean) {
    booleanMutable.value = value
}

private fun readFlag13(booleanMutable: MutableState<Boolean>): Boolean = booleanMutable.value

internal fun writeFlag14(booleanMutable: MutableState<Boolean>, value: Boolean) {
    booleanMutable.value = value
}

private fun readFlag16(booleanMutable: MutableState<Boolean>): Boolean = booleanMutable.value

private fun writeFlag17(booleanMutable: MutableState<Boolean>, value: Boolean) {
    booleanMutable.value = value
}

private fun readFlag19(booleanMutable: MutableState<Boolean>): Boolean = booleanMutable.value

private fun writeFlag20(booleanMutable: MutableState<Boolean>, value: Boolean) {
    booleanMutable.value = value
}

private fun readFlag22(booleanMutable: MutableState<Boolean>): Boolean = booleanMutable.value

internal fun writeFlag23(booleanMutable: MutableState<Boolean>, value: Boolean) {
    booleanMutable.value = value
}

/**
 * Returns the product model currently held in the state.
 */
private fun readProduct25(productDetailsModelMutable: MutableState<UserProductDetailsModel>): UserProductDetailsModel =
    productDetailsModelMutable.value

/**
 * Swapping in a new model recomposes every reader of this state.
 */
private fun writeProduct26(productDetailsModelMutable: MutableState<UserProductDetailsModel>, value: UserProductDetailsModel) {
    productDetailsModelMutable.value = value
}

/**
 * The text readers and writers from here on each wrap one String holder and differ only in name
 * and visibility.
 */
internal fun readText28(text: MutableState<String>): String = text.value

internal fun writeText29(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText31(text: MutableState<String>): String = text.value

internal fun writeText32(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText34(text: MutableState<String>): String = text.value

internal fun writeText35(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText37(text: MutableState<String>): String = text.value

internal fun writeText38(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText40(text: MutableState<String>): String = text.value

internal fun writeText41(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText43(text: MutableState<String>): String = text.value

internal fun writeText44(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText46(text: MutableState<String>): String = text.value

internal fun writeText47(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText49(text: MutableState<String>): String = text.value

internal fun writeText50(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText52(text: MutableState<String>): String = text.value

internal fun writeText53(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText55(text: MutableState<String>): String = text.value

internal fun writeText56(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText58(text: MutableState<String>): String = text.value

internal fun writeText59(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText61(text: MutableState<String>): String = text.value

internal fun writeText62(text: MutableState<String>, value: String) {
    text.value = value
}

/**
 * The only text reader in this run that is private; its writer below is internal.
 */
private fun readText64(text: MutableState<String>): String = text.value

internal fun writeText65(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText67(text: MutableState<String>): String = text.value

internal fun writeText68(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText70(text: MutableState<String>): String = text.value

internal fun writeText71(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText73(text: MutableState<String>): String = text.value

internal fun writeText74(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText76(text: MutableState<String>): String = text.value

internal fun writeText77(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText79(text: MutableState<String>): String = text.value

internal fun writeText80(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText82(text: MutableState<String>): String = text.value

internal fun writeText83(text: MutableState<String>, value: String) {
    text.value = value
}

/**
 * Returns the live snapshot list held by the state, not a copy, so adding to or removing from the
 * result changes the form's labels directly.
 */
internal fun readStrings85(mutableList: MutableState<SnapshotStateList<String>>): SnapshotStateList<String> =
    mutableList.value

/**
 * Returns the live list of uploaded files and links, which SelectedProduct removals and upload
 * results also change.
 */
internal fun readEditedFiles87(editedProductFilesMutable: MutableState<SnapshotStateList<EditedFiles>>): SnapshotStateList<EditedFiles> =
    editedProductFilesMutable.value

/**
 * Returns the live list of selected categories that ProductCategoriesField edits.
 */
internal fun readCategorized89(categorizedUriMutable: MutableState<SnapshotStateList<SelectedCategorize>>): SnapshotStateList<SelectedCategorize> =
    categorizedUriMutable.value

/**
 * Reads the curseBoxValueMutable holder. Its writer below is private, so it is set only from
 * within this file.
 */
private fun readText91(curseBoxValueMutable: MutableState<String>): String = curseBoxValueMutable.value

private fun writeText92(curseBoxValueMutable: MutableState<String>, value: String) {
    curseBoxValueMutable.value = value
}

/**
 * Readers from here to readText106 are internal while their writers are private, so the rest of
 * the module can read these values but not set them.
 */
internal fun readText94(storeItemNameMutable: MutableState<String>): String = storeItemNameMutable.value

private fun writeText95(storeItemNameMutable: MutableState<String>, value: String) {
    storeItemNameMutable.value = value
}

internal fun readText97(itemNameMutable: MutableState<String>): String = itemNameMutable.value

private fun writeText98(itemNameMutable: MutableState<String>, value: String) {
    itemNameMutable.value = value
}

internal fun readText100(storeItemDetailMutable: MutableState<String>): String = storeItemDetailMutable.value

private fun writeText101(storeItemDetailMutable: MutableState<String>, value: String) {
    storeItemDetailMutable.value = value
}

internal fun readText103(priceMutable: MutableState<String>): String = priceMutable.value

private fun writeText104(priceMutable: MutableState<String>, value: String) {
    priceMutable.value = value
}

internal fun readText106(tagsMutable: MutableState<String>): String = tagsMutable.value

private fun writeText107(tagsMutable: MutableState<String>, value: String) {
    tagsMutable.value = value
}

/**
 * Reads the single CategoriesModel held by the state.
 */
private fun readCategory109(mutableState: MutableState<CategoriesModel>): CategoriesModel =
    mutableState.value

private fun writeCategory110(mutableState: MutableState<CategoriesModel>, value: CategoriesModel) {
    mutableState.value = value
}

/**
 * Returns the current tags list. The writer below replaces the whole list rather than editing it.
 */
private fun readTags112(mutable: MutableState<SnapshotStateList<TagsModelItem>>): SnapshotStateList<TagsModelItem> =
    mutable.value

private fun writeTags113(mutable: MutableState<SnapshotStateList<TagsModelItem>>, value: SnapshotStateList<TagsModelItem>) {
    mutable.value = value
}

/**
 * Drag handle shown at the top of the file sheet in place of the default one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FileSheetDragHandle() {
    // An 82 by 9 dp bar tinted with AppInfoManager's accent color; the rest of its look comes from
    // the Material 3 default handle.
    BottomSheetDefaults.DragHandle(
        width = 82.dp,
        height = 9.dp,
        color = AppInfoManager.accentColor
    )
}
