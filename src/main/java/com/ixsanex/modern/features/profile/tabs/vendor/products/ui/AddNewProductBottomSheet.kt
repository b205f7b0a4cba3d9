package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.common.component.MlmSnackbar
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel
import com.ixsanex.modern.features.categorize.groups.viewmodel.CategorizeViewModel
import com.ixsanex.modern.features.profile.networking.model.RegisterProductModel
import com.ixsanex.modern.features.profile.networking.model.TagsModelItem
import com.ixsanex.modern.features.profile.networking.model.UserProductDetailsModel
import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

/**
 * Form for a new physical product, or for editing the product [productId]: pictures (UploadProductPicturesBottomSheet),
 * title, price and discounted price, weight, stock and its status, marketing commission, description, categories,
 * labels and two optional buttons. "Send for review" validates and posts it (AddNewProductSubmitAction); the sheet closes
 * when the server has saved it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddNewProductBottomSheet(
    productId: String? = null,
    categorizeViewModel: CategorizeViewModel,
    profileRemoteViewModel: ProfileRemoteViewModel,
    productsViewModel: ProductsViewModel,
    onDismiss: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState()
    val productPosterId = remember { mutableStateOf("") }
    val productPosterUrl = remember { mutableStateOf("") }
    val productThumbnailUrl = remember { mutableStateOf("") }
    val primaryPictureUrl = remember { mutableStateOf("") }
    val secondaryPictureUrl = remember { mutableStateOf("") }
    val productTitle = remember { mutableStateOf("") }
    val productPrice = remember { mutableStateOf("") }
    val priceWithDiscount = remember { mutableStateOf("") }
    val productWeight = remember { mutableStateOf("") }
    val productStock = remember { mutableStateOf("") }
    val stuckStatus = remember { mutableStateOf("") }
    val selectedStuckStatusIndex = remember { mutableStateOf(0) }
    val expandedStuckStatus = remember { mutableStateOf(false) }
    val marketingCommission = remember { mutableStateOf("") }
    val productDescription = remember { mutableStateOf("") }
    val selectedCategorize = remember { mutableStateOf(mutableStateListOf<SelectedCategorize>()) }
    val listOfProductLabels = remember { mutableStateOf(mutableStateListOf<String>()) }
    val productLabel = remember { mutableStateOf("") }
    val productFirstButtonTitle = remember { mutableStateOf("") }
    val productFirstButtonLink = remember { mutableStateOf("") }
    val productSecondButtonTitle = remember { mutableStateOf("") }
    val productSecondButtonLink = remember { mutableStateOf("") }
    val showMessageFillAllTheFields = remember { mutableStateOf(false) }
    val showUploadProductPictureBottomSheet = remember { mutableStateOf(false) }
    val showProductRegisterRollsDialog = remember { mutableStateOf(false) }
    val listOfStuckStatus = listOf(stringResource(SharedRes.strings.in_stuck), stringResource(SharedRes.strings.out_of_stuck))
    // Results of an earlier sheet are cleared on the way out, so the next one starts from NotLoading.
    val onSheetDismiss = {
        productsViewModel.resetProductDetailsState()
        productsViewModel.resetProductTagsState()
        onDismiss()
    }

    val listOfCategorize = rememberProductCategorize(categorizeViewModel)
    EditedProductDetails(productId, productsViewModel, listOfCategorize) { details, labels ->
        productPosterId.value = details.imageId
        productPosterUrl.value = details.imageUrl
        productThumbnailUrl.value = details.imageThumb
        primaryPictureUrl.value = details.imageOne
        secondaryPictureUrl.value = details.imageTwo
        productTitle.value = details.title
        productPrice.value = details.price
        priceWithDiscount.value = details.salePrice
        productWeight.value = details.weight
        productStock.value = details.quantity
        marketingCommission.value = details.refPercent
        productDescription.value = details.content
        productFirstButtonTitle.value = details.buttonText
        productFirstButtonLink.value = details.buttonLink
        productSecondButtonTitle.value = details.button2Text
        productSecondButtonLink.value = details.button2Link
        selectedCategorize.value.addAll(categorizeOf(details.cats, listOfCategorize.orEmpty()))
        listOfProductLabels.value.addAll(labels)
    }

    val addNewOrUpdateProduct = productsViewModel.addNewOrUpdateProduct.collectAsState().value
    if (addNewOrUpdateProduct is Loadable.Success) onSheetDismiss()

    if (showUploadProductPictureBottomSheet.value) {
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
                productPosterId.value = posterId
            },
            onDialogDismiss = { showUploadProductPictureBottomSheet.value = false },
        )
    }
    if (showProductRegisterRollsDialog.value) {
        DialogAddNewProductRolls(stringResource(SharedRes.strings.register_product_rolls)) {
            showProductRegisterRollsDialog.value = false
        }
    }

    ModalBottomSheet(
        onDismissRequest = onSheetDismiss,
        modifier = Modifier.fillMaxHeight(),
        sheetState = sheetState,
        containerColor = AppColors().white,
        dragHandle = productsSheetDragHandle,
    ) {
        ProductFormColumn(
            title = stringResource(SharedRes.strings.add_new_product),
            rolls = stringResource(SharedRes.strings.rolls_for_registering_a_product),
            onRollsClicked = ShowRegisterRollsDialogAction(showProductRegisterRollsDialog),
        ) {
            ProductPicturesButton(productPosterId.value.isNotEmpty(), ShowUploadPictureSheetAction(showUploadProductPictureBottomSheet))
            ProductTextField(stringResource(SharedRes.strings.product_title), productTitle.value, ProductTitleChangeAction(productTitle))
            ProductTextField(stringResource(SharedRes.strings.product_price), productPrice.value, ProductPriceChangeAction(productPrice), KeyboardType.Number)
            ProductTextField(stringResource(SharedRes.strings.price_with_discount), priceWithDiscount.value, PriceWithDiscountChangeAction(priceWithDiscount), KeyboardType.Number)
            ProductTextField(stringResource(SharedRes.strings.product_weight), productWeight.value, ProductWeightChangeHandler(productWeight), KeyboardType.Number)
            ProductTextField(stringResource(SharedRes.strings.product_stock), productStock.value, ProductStockChangeHandler(productStock), KeyboardType.Number)
            ProductDropdownField(
                label = stringResource(SharedRes.strings.stuck_status),
                selected = stuckStatus.value.ifEmpty { listOfStuckStatus.first() },
                expanded = expandedStuckStatus,
                content = StuckStatusMenuContent(listOfStuckStatus, stuckStatus, selectedStuckStatusIndex, expandedStuckStatus),
            )
            ProductTextField(stringResource(SharedRes.strings.marketing_commission), marketingCommission.value, MarketingCommissionChangeAction(marketingCommission), KeyboardType.Number)
            ProductTextField(stringResource(SharedRes.strings.product_description), productDescription.value, ProductDescriptionSetter(productDescription), singleLine = false)
            ProductCategoriesField(listOfCategorize.orEmpty(), selectedCategorize)
            ProductLabelsField(listOfProductLabels, productLabel)
            ProductButtonsFields(productFirstButtonTitle, productFirstButtonLink, productSecondButtonTitle, productSecondButtonLink)
            ProductSubmitButton(
                showMessageFillAllTheFields = showMessageFillAllTheFields,
                state = addNewOrUpdateProduct,
                label = { ProductButtonText(stringResource(SharedRes.strings.send_for_review)) },
                onClick = AddNewProductSubmitAction(
                    productsViewModel, productId, productPosterId, productTitle, productPrice, productWeight, productStock,
                    marketingCommission, productDescription, selectedCategorize, listOfProductLabels, showMessageFillAllTheFields,
                    priceWithDiscount, productFirstButtonTitle, productFirstButtonLink, productSecondButtonTitle,
                    productSecondButtonLink, productThumbnailUrl, primaryPictureUrl, secondaryPictureUrl,
                ),
            )
        }
    }
}

/** The product categories, asked for once: null while they load, empty if they could not be had. */
@Composable
internal fun rememberProductCategorize(categorizeViewModel: CategorizeViewModel): List<CategoriesModel.Data>? {
    LaunchedEffect(Unit) { categorizeViewModel.getProductCategorize() }
    return when (val categorize = categorizeViewModel.productCategorizeState.collectAsState().value) {
        is Loadable.Success -> categorize.data.data
        Loadable.Loading -> null
        else -> emptyList()
    }
}

/** The selections for the category ids [cats], named from [listOfCategorize] and its sub-categories. */
internal fun categorizeOf(cats: List<Int>, listOfCategorize: List<CategoriesModel.Data>): List<SelectedCategorize> {
    val all = listOfCategorize.flatMap { listOf(it) + it.child }
    return cats.mapNotNull { id -> all.find { it.id == id }?.let { SelectedCategorize(it.name, it.id) } }
}

/**
 * For an edited product ([productId] not null): asks for its details and the label names, and once the details, the
 * labels and the categories are in, hands the details and its label names to [onLoaded] one time.
 */
@Composable
internal fun EditedProductDetails(
    productId: String?,
    productsViewModel: ProductsViewModel,
    listOfCategorize: List<CategoriesModel.Data>?,
    onLoaded: (UserProductDetailsModel.Data, List<String>) -> Unit,
) {
    if (productId == null) return
    val isLoaded = remember { mutableStateOf(false) }
    LaunchedEffect(productId) {
        productsViewModel.productDetails(productId)
        productsViewModel.productTags()
    }
    val details = productsViewModel.productDetails.collectAsState().value
    val tags = productsViewModel.productTags.collectAsState().value
    if (!isLoaded.value && details is Loadable.Success && listOfCategorize != null &&
        (tags is Loadable.Success || tags is Loadable.Error)
    ) {
        val listOfTags = (tags as? Loadable.Success<List<TagsModelItem>>)?.data ?: emptyList()
        onLoaded(details.data.data, details.data.data.tags.mapNotNull { id -> listOfTags.find { it.id == id }?.name })
        isLoaded.value = true
    }
    if (details is Loadable.Error) MlmSnackbar(isError = true)
}

/** The scrolling body of the product forms: a title, the rules link and the fields. */
@Composable
internal fun ProductFormColumn(title: String, rolls: String, onRollsClicked: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(start = 18.dp, end = 18.dp, bottom = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ProductFormHeader(title, rolls, onRollsClicked)
        content()
    }
}

/** The form's title and, below it, the link that opens its rules. */
@Composable
internal fun ProductFormHeader(title: String, rolls: String, onRollsClicked: () -> Unit) {
    Column {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = AppInfoManager.accentColor,
            textAlign = TextAlign.Center,
            style = AppTypography().title18.copy(fontWeight = FontWeight.Bold),
        )
        Text(
            text = rolls,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .clickable(onClick = onRollsClicked),
            color = AppColors().blue005EEB,
            textAlign = TextAlign.Center,
            style = AppTypography().body12,
        )
    }
}

/** A field's caption, in the forms' grey body12. */
@Composable
internal fun ProductFieldLabel(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
        color = AppColors().title6E6E6E,
        style = AppTypography().body12,
    )
}

/** One captioned text field of the product forms. */
@Composable
internal fun ProductTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    keyboardType: KeyboardType = KeyboardType.Text,
    singleLine: Boolean = true,
) {
    ProductFieldLabel(label)
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .then(if (singleLine) Modifier else Modifier.height(145.dp)),
        singleLine = singleLine,
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = keyboardType),
        colors = productFieldColors(),
    )
}

@Composable
internal fun productFieldColors() = TextFieldDefaults.colors(
    focusedContainerColor = AppColors().white,
    unfocusedContainerColor = AppColors().white,
    focusedIndicatorColor = AppInfoManager.accentColor,
    unfocusedIndicatorColor = AppColors().moreButtonsD3D3D3,
)

/** A caption and a box showing [selected]; tapping it opens the menu drawn by [content]. */
@Composable
internal fun ProductDropdownField(label: String, selected: String, expanded: MutableState<Boolean>, content: @Composable ColumnScope.() -> Unit) {
    ProductFieldLabel(label)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clickable(onClick = ToggleDropdown(expanded)),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(text = selected, color = AppColors().black201F20, style = AppTypography().title16.copy(fontWeight = FontWeight.Bold))
            Image(
                painter = painterResource(SharedRes.images.ic_down),
                contentDescription = null,
                colorFilter = ColorFilter.tint(AppInfoManager.accentColor),
            )
        }
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier.fillMaxWidth(),
            content = content,
        )
    }
}

/** The category menu and the chosen categories, each removable. */
@Composable
internal fun ProductCategoriesField(listOfCategorize: List<CategoriesModel.Data>, selectedCategorize: MutableState<SnapshotStateList<SelectedCategorize>>) {
    val expanded = remember { mutableStateOf(false) }
    ProductDropdownField(
        label = stringResource(SharedRes.strings.product_category),
        selected = stringResource(SharedRes.strings.select_category),
        expanded = expanded,
        content = CategoryDropdownContent(listOfCategorize, selectedCategorize, expanded),
    )
    Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
        selectedCategorize.value.forEach { SelectedProduct(it.categoryName, remember { CategoryRemoveAction(selectedCategorize) }) }
    }
}

/** The label field (Done adds the typed label) and the labels added so far, each removable. */
@Composable
internal fun ProductLabelsField(listOfProductLabels: MutableState<SnapshotStateList<String>>, productLabel: MutableState<String>) {
    ProductFieldLabel(stringResource(SharedRes.strings.product_labels))
    OutlinedTextField(
        value = productLabel.value,
        onValueChange = AddNewFileBottomSheet15_2_32_1(productLabel),
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = AddNewFileBottomSheet15_2_31_1(listOfProductLabels, productLabel)),
        colors = productFieldColors(),
    )
    Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
        listOfProductLabels.value.forEach { SelectedProduct(it, remember { ProductLabelRemoval(listOfProductLabels) }) }
    }
}

/** The two optional buttons of a product page: their titles and links. */
@Composable
internal fun ProductButtonsFields(
    firstButtonTitle: MutableState<String>,
    firstButtonLink: MutableState<String>,
    secondButtonTitle: MutableState<String>,
    secondButtonLink: MutableState<String>,
) {
    ProductTextField(stringResource(SharedRes.strings.desired_button_title), firstButtonTitle.value, UpdateProductFirstButtonTitle(firstButtonTitle))
    ProductTextField(stringResource(SharedRes.strings.desired_button_link), firstButtonLink.value, UpdateProductFirstButtonLink(firstButtonLink))
    ProductTextField(stringResource(SharedRes.strings.desired_button_title_2), secondButtonTitle.value, UpdateProductSecondButtonTitle(secondButtonTitle))
    ProductTextField(stringResource(SharedRes.strings.desired_button_link_2), secondButtonLink.value, UpdateProductSecondButtonLink(secondButtonLink))
}

/** Opens the pictures sheet; the tick shows once a poster is set. */
@Composable
internal fun ProductPicturesButton(isUploaded: Boolean, onClick: () -> Unit) {
    Row(modifier = Modifier.padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        ProductActionButton(onClick, modifier = Modifier.weight(1f)) { RegisterPicturesTitle() }
        if (isUploaded) {
            Image(
                painter = painterResource(SharedRes.images.ic_green_cricle_tick),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(20.dp),
            )
        }
    }
}

/** The white title16 label of the forms' main buttons, 15 dp in from each side. */
@Composable
internal fun ProductButtonText(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 15.dp, end = 15.dp),
        color = AppColors().white,
        style = AppTypography().title16,
    )
}

/** A full-width accent button of the product forms. */
@Composable
internal fun ProductActionButton(onClick: () -> Unit, modifier: Modifier = Modifier.fillMaxWidth(), content: @Composable RowScope.() -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
        contentPadding = PaddingValues(0.dp),
        content = content,
    )
}

/**
 * The "fill all the fields" note (hidden again after three seconds), then the submit button, or a spinner while the
 * request in [state] is loading; a failed request shows the error snackbar.
 */
@Composable
internal fun ProductSubmitButton(
    showMessageFillAllTheFields: MutableState<Boolean>,
    state: Loadable<RegisterProductModel>,
    label: @Composable RowScope.() -> Unit,
    onClick: () -> Unit,
) {
    if (showMessageFillAllTheFields.value) {
        Text(
            text = stringResource(SharedRes.strings.all_fields_with_a_star_are_necessary),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            color = AppColors().redDE284E,
            textAlign = TextAlign.Center,
            style = AppTypography().body12.copy(fontWeight = FontWeight.Bold),
        )
        LaunchedEffect(Unit) { hideFillFieldsMessageAfterDelay(showMessageFillAllTheFields) }
    }
    if (state is Loadable.Error) MlmSnackbar(isError = true)
    if (state == Loadable.Loading) {
        Box(modifier = Modifier.fillMaxWidth().padding(top = 20.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppInfoManager.accentColor)
        }
    } else {
        ProductActionButton(onClick, Modifier.padding(top = 16.dp).fillMaxWidth(), label)
    }
}

// State accessors of the product form that its action classes call, in the receiver form they use, and the plain
// ones only this form has. Each is a plain read or write of the state's value.
internal fun MutableState<String>.getProductTitle(): String = value
internal fun MutableState<String>.setProductTitle(title: String) { value = title }
internal fun MutableState<String>.getProductPrice(): String = value
internal fun MutableState<String>.setProductPrice(price: String) { value = price }
internal fun MutableState<String>.getPriceWithDiscount(): String = value
internal fun MutableState<String>.setPriceWithDiscount(price: String) { value = price }
internal fun MutableState<String>.getProductWeight(): String = value
internal fun MutableState<String>.setProductWeight(weight: String) { value = weight }
internal fun MutableState<String>.getProductStock(): String = value
internal fun MutableState<String>.setProductStock(stock: String) { value = stock }
internal fun MutableState<String>.getMarketingCommission(): String = value
internal fun MutableState<String>.setMarketingCommission(commission: String) { value = commission }
internal fun MutableState<String>.getProductDescription(): String = value
internal fun MutableState<String>.getProductFirstButtonTitle(): String = value
internal fun MutableState<String>.getProductFirstButtonLink(): String = value
internal fun MutableState<String>.getProductSecondButtonTitle(): String = value
internal fun MutableState<String>.getProductSecondButtonLink(): String = value
internal fun MutableState<String>.getProductPosterId(): String = value
internal fun MutableState<String>.getProductThumbnailUrl(): String = value
internal fun MutableState<String>.getPrimaryPictureUrl(): String = value
internal fun MutableState<String>.getSecondaryPictureUrl(): String = value
internal fun MutableState<SnapshotStateList<SelectedCategorize>>.getSelectedCategorize(): SnapshotStateList<SelectedCategorize> = value
internal fun MutableState<SnapshotStateList<String>>.getListOfProductLabels(): SnapshotStateList<String> = value
internal fun MutableState<Boolean>.setShowMessageFillAllTheFields(show: Boolean) { value = show }
internal fun setProductDescription(state: MutableState<String>, value: String) { state.value = value }
internal fun setProductFirstButtonTitle(state: MutableState<String>, value: String) { state.value = value }
internal fun setProductFirstButtonLink(state: MutableState<String>, value: String) { state.value = value }
internal fun setProductSecondButtonTitle(state: MutableState<String>, value: String) { state.value = value }
internal fun setProductSecondButtonLink(state: MutableState<String>, value: String) { state.value = value }
internal fun getProductLabel(state: MutableState<String>): String = state.value
internal fun setProductLabel(state: MutableState<String>, value: String) { state.value = value }
internal fun setStuckStatus(state: MutableState<String>, value: String) { state.value = value }
internal fun setSelectedStuckStatusIndex(state: MutableState<Int>, value: Int) { state.value = value }
internal fun getExpandedStuckStatus(state: MutableState<Boolean>): Boolean = state.value
internal fun setExpandedStuckStatus(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun setShowProductRegisterRollsDialog(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun setShowUploadProductPictureBottomSheet(state: MutableState<Boolean>, value: Boolean) { state.value = value }
