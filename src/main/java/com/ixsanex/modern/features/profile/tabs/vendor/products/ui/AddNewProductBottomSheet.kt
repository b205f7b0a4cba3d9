/*
 * Keeps every field of the product form in remembered Compose state and shows it inside a
 * full-height ModalBottomSheet. When a product is edited, EditedProductDetails's callback copies
 * the loaded values into those states. Field callbacks are small action objects that hold the
 * MutableState itself and write into it, and the submit action reads them all when it is clicked.
 * The save result comes back through ProductsViewModel.addNewOrUpdateProduct, and a new Success
 * closes the sheet through onSheetDismiss.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.categorize.groups.viewmodel.CategorizeViewModel
import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.themes.AppColors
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
    // Held across recompositions, so typing into a field does not reset the sheet's position or
    // animation.
    val sheetState = rememberModalBottomSheetState()
    // Form state uses remember, not rememberSaveable, so it lasts through recomposition but not
    // through this sheet leaving composition. Every text field starts as an empty string, and
    // ProductPicturesButton treats an empty productPosterId as no poster yet.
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
    // Empty means nothing has been picked yet. The dropdown then shows the first entry of
    // listOfStuckStatus, and selectedStuckStatusIndex starts at 0 to match it.
    val stuckStatus = remember { mutableStateOf("") }
    val selectedStuckStatusIndex = remember { mutableStateOf(0) }
    val expandedStuckStatus = remember { mutableStateOf(false) }
    val marketingCommission = remember { mutableStateOf("") }
    val productDescription = remember { mutableStateOf("") }
    // The outer state is never reassigned here. Additions go into the SnapshotStateList itself,
    // and that change is what recomposes the categories field.
    val selectedCategorize = remember { mutableStateOf(mutableStateListOf<SelectedCategorize>()) }
    // Labels are appended in place, while productLabel holds the text still being typed.
    val listOfProductLabels = remember { mutableStateOf(mutableStateListOf<String>()) }
    val productLabel = remember { mutableStateOf("") }
    val productFirstButtonTitle = remember { mutableStateOf("") }
    val productFirstButtonLink = remember { mutableStateOf("") }
    val productSecondButtonTitle = remember { mutableStateOf("") }
    val productSecondButtonLink = remember { mutableStateOf("") }
    val showMessageFillAllTheFields = remember { mutableStateOf(false) }
    val showUploadProductPictureBottomSheet = remember { mutableStateOf(false) }
    val showProductRegisterRollsDialog = remember { mutableStateOf(false) }
    // Rebuilt on every composition from localized strings: index 0 is in_stuck and index 1 is
    // out_of_stuck, the same positions selectedStuckStatusIndex refers to.
    val listOfStuckStatus = listOf(stringResource(SharedRes.strings.in_stuck), stringResource(SharedRes.strings.out_of_stuck))
    // Results of an earlier sheet are cleared on the way out, so the next one starts from NotLoading.
    val onSheetDismiss = {
        productsViewModel.resetProductDetailsState()
        productsViewModel.resetProductTagsState()
        onDismiss()
    }

    // Can be null, so every use below goes through orEmpty().
    val listOfCategorize = rememberProductCategorize(categorizeViewModel)
    // Each call overwrites every scalar field with the loaded value, so anything typed before the
    // call is replaced.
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
        // addAll appends rather than replaces, so categories already selected stay and a repeated
        // call adds duplicates. The match is made against listOfCategorize, or an empty list while
        // that is null.
        selectedCategorize.value.addAll(categorizeOf(details.cats, listOfCategorize.orEmpty()))
        listOfProductLabels.value.addAll(labels)
    }

    val addNewOrUpdateProduct = productsViewModel.addNewOrUpdateProduct.collectAsState().value
    // Captured once, on first composition, as whatever result the view model already held when the
    // sheet opened.
    val earlierSaveResult = remember { addNewOrUpdateProduct }
    // Keyed on the result, so it runs again on each new emission. If the sheet opens while the
    // flow holds Success A, earlierSaveResult is A and nothing happens. After sending, a new
    // Success B is a different object from A, so onSheetDismiss runs. Because the check compares
    // identity, a Success equal to A in content but a different object also closes the sheet.
    LaunchedEffect(addNewOrUpdateProduct) {
        if (addNewOrUpdateProduct is Loadable.Success && addNewOrUpdateProduct !== earlierSaveResult) onSheetDismiss()
    }

    // The picture sheet receives the current URLs, and its callback overwrites all four of them.
    // An empty posterId from that callback keeps the previous id.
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
                productPosterId.value = posterId.ifEmpty { productPosterId.value }
            },
            onDialogDismiss = { showUploadProductPictureBottomSheet.value = false },
        )
    }
    if (showProductRegisterRollsDialog.value) {
        DialogAddNewProductRolls(stringResource(SharedRes.strings.register_product_rolls)) {
            showProductRegisterRollsDialog.value = false
        }
    }

    // Swiping down or tapping outside also calls onSheetDismiss, so leaving without saving still
    // resets the view model's detail and tag states.
    ModalBottomSheet(
        onDismissRequest = onSheetDismiss,
        modifier = Modifier.fillMaxHeight(),
        sheetState = sheetState,
        containerColor = AppColors().white,
        dragHandle = `ComposableSingletons$AddNewProductBottomSheetKt`.productSheetDragHandle,
    ) {
        // The title is add_new_product whether or not productId is set.
        ProductFormColumn(
            title = stringResource(SharedRes.strings.add_new_product),
            rolls = stringResource(SharedRes.strings.rolls_for_registering_a_product),
            onRollsClicked = ShowRegisterRollsDialogAction(showProductRegisterRollsDialog),
        ) {
            // Shows the poster as set once productPosterId is non-empty, whether it came from
            // editing or from the picture sheet.
            ProductPicturesButton(productPosterId.value.isNotEmpty(), ShowUploadPictureSheetAction(showUploadProductPictureBottomSheet))
            ProductTextField(stringResource(SharedRes.strings.product_title), productTitle.value, ProductTitleChangeAction(productTitle))
            // KeyboardType.Number only chooses the on-screen keyboard. Price, weight, stock and
            // commission are still held as strings.
            ProductTextField(stringResource(SharedRes.strings.product_price), productPrice.value, ProductPriceChangeAction(productPrice), KeyboardType.Number)
            ProductTextField(stringResource(SharedRes.strings.price_with_discount), priceWithDiscount.value, PriceWithDiscountChangeAction(priceWithDiscount), KeyboardType.Number)
            ProductTextField(stringResource(SharedRes.strings.product_weight), productWeight.value, ProductWeightChangeHandler(productWeight), KeyboardType.Number)
            ProductTextField(stringResource(SharedRes.strings.product_stock), productStock.value, ProductStockChangeHandler(productStock), KeyboardType.Number)
            // The menu content is rebuilt each composition and invoked with this scope as its
            // receiver.
            ProductDropdownField(
                label = stringResource(SharedRes.strings.stuck_status),
                selected = stuckStatus.value.ifEmpty { listOfStuckStatus.first() },
                expanded = expandedStuckStatus,
                content = { StuckStatusMenuContent(listOfStuckStatus, stuckStatus, selectedStuckStatusIndex, expandedStuckStatus)(this) },
            )
            ProductTextField(stringResource(SharedRes.strings.marketing_commission), marketingCommission.value, MarketingCommissionChangeAction(marketingCommission), KeyboardType.Number)
            // singleLine = false lets the description wrap over several lines.
            ProductTextField(stringResource(SharedRes.strings.product_description), productDescription.value, ProductDescriptionSetter(productDescription), singleLine = false)
            ProductCategoriesField(listOfCategorize.orEmpty(), selectedCategorize)
            ProductLabelsField(listOfProductLabels, productLabel)
            ProductButtonsFields(productFirstButtonTitle, productFirstButtonLink, productSecondButtonTitle, productSecondButtonLink)
            // The action receives the MutableState objects rather than their values, so it reads
            // the fields at click time. The button's state comes from addNewOrUpdateProduct, the
            // same flow that closes the sheet.
            ProductSubmitButton(
                showMessageFillAllTheFields = showMessageFillAllTheFields,
                state = addNewOrUpdateProduct,
                label = `ComposableSingletons$AddNewProductBottomSheetKt`.sendForReviewLabel,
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
/**
 * Returns the live SnapshotStateList, so adding to it changes the form and recomposes whatever
 * reads it.
 */
internal fun MutableState<SnapshotStateList<SelectedCategorize>>.getSelectedCategorize(): SnapshotStateList<SelectedCategorize> = value
internal fun MutableState<SnapshotStateList<String>>.getListOfProductLabels(): SnapshotStateList<String> = value
internal fun MutableState<Boolean>.setShowMessageFillAllTheFields(show: Boolean) { value = show }
/**
 * These take the state as a parameter instead of as a receiver, but each is still a plain write or
 * read.
 */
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
