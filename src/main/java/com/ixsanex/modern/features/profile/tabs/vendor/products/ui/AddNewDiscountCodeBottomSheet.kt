/*
 * Builds a modal bottom sheet for creating a discount code over the user's products, along with
 * the chip, drag handle, label and state-accessor helpers it can use. The sheet asks
 * ProductsViewModel to load the products once. On every composition it then reads the view model's
 * userProducts and createDiscountCode flows. While products load it shows a spinner, with no
 * products it shows a message, and otherwise it shows the form. The form keeps the code,
 * percentage, chosen products, type and expiry in remembered state and hands them to
 * createDiscountCode when the button is tapped. A Success from that call resets the view-model
 * state and then calls onDialogDismiss.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.networking.model.DiscountCodeModelItem
import com.ixsanex.modern.features.profile.networking.model.MyProductsModel
import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel
import com.ixsanex.modern.resources.DateTime
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import androidx.compose.foundation.layout.RowScope

/**
 * The value matches the index of the private option in typeOptions below, so selectedTypeOption ==
 * 1 means private.
 */
const val DISCOUNT_CODE_IS_PRIVATE = 1
/**
 * Index 0 of typeOptions is the public option, and it is also the starting value of
 * selectedTypeOption.
 */
const val DISCOUNT_CODE_IS_PUBLIC = 0

/**
 * A non-null item prefills the code, amount, expiry and chosen products. The type selector still
 * starts at public because nothing here reads a type from item. onDialogDismiss is called both on
 * a user dismiss and after a successful create.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddNewDiscountCodeBottomSheet(item: DiscountCodeModelItem? = null,productsViewModel: ProductsViewModel,onDialogDismiss: () -> Unit) {
    // Rebuilt from selectedProductsList on every composition of the form and then invoked in
    // order, so it holds no state of its own.
    var selectedProductsComposableList by remember { mutableStateOf(emptyList<@Composable () -> Unit>()) }
    val bottomSheetState = rememberModalBottomSheetState()

    // Falls back to an empty field when there is no item or item has no code.
    var discountCode by remember { mutableStateOf(item?.code ?: "") }
    var discountPercentage by remember { mutableStateOf(item?.amount ?: "") }
    var typeDiscountCode by remember { mutableStateOf("") }
    // The remembered MutableState is never reassigned. Recomposition comes from adding to or
    // removing from the SnapshotStateList inside it.
    val selectedProductsList by remember { mutableStateOf(mutableStateListOf<SelectedProducts>()) }
    var activeUntil by remember {
        // Converts the stored timestamp pattern to the date-only pattern the form shows, dropping
        // the time part. With no item or no expiry the field starts empty.
        mutableStateOf(item?.dateExpiresGmt?.let { DateTime.getFormattedDate(it,"yyyy-MM-dd'T'HH:mm:ss","yyyy-MM-dd") } ?: "")
    }
    var isLoadingProducts by remember { mutableStateOf(false) }
    // Holds an empty MyProductsModel until the userProducts flow reports Success, which replaces
    // it during composition below.
    var userProducts by remember { mutableStateOf(MyProductsModel()) }
    var userHasNoProducts by remember { mutableStateOf(false) }
    // Mirrors whether createDiscountCode is Loading. It decides between the small spinner and the
    // submit button.
    var isLoading by remember { mutableStateOf(false) }

    // The constant key makes this effect start once when the sheet enters composition, not on
    // every recomposition.
    LaunchedEffect(true){
        productsViewModel.allUserProducts()
        // Runs only when editing an item that has product ids. Each id is matched against the
        // products held in userProducts at the moment this line runs, and each match is added as a
        // title/id pair. Ids with no matching product are dropped.
        if (item != null && !item?.productIds.isNullOrEmpty()){
            selectedProductsList.clear()
            item.productIds.forEach { id ->
                userProducts.data.items.forEach { product ->
                    if (product.id == id) selectedProductsList.add(SelectedProducts(product.title,product.id))
                }
            }
        }
    }
    // This is read during composition, so each new emission recomposes the sheet and updates the
    // flags below.
    val allProductsUiState = productsViewModel.userProducts.collectAsState().value
    // True only for Loading. Any other state leaves the products area to the branches below.
    isLoadingProducts = allProductsUiState  == Loadable.Loading
    // userHasNoProducts is updated only on Success, so it keeps its last value through later
    // Loading or error states.
    if (allProductsUiState is Loadable.Success) {
        userProducts = allProductsUiState.data
        userHasNoProducts = userProducts.data.items.isEmpty()
    }

    // This is checked during composition, not in an effect. A Success is cleared as it closes the
    // sheet, so the sheet opened again for the next code does not close at once.
    val createDiscountCodeUiState = productsViewModel.createDiscountCode.collectAsState().value
    // Set on every composition, so it goes back to false as soon as the state leaves Loading.
    isLoading = createDiscountCodeUiState== Loadable.Loading
    if (createDiscountCodeUiState is Loadable.Success) {
        productsViewModel.resetCreateDiscountCodeState()
        onDialogDismiss()
    }

    // A swipe down or a tap outside the sheet calls onDialogDismiss. The caller must stop showing
    // the sheet for it to leave.
    ModalBottomSheet(
        modifier = Modifier.fillMaxHeight(),
        onDismissRequest = {
            onDialogDismiss()
        },
        sheetState = bottomSheetState,
        containerColor = AppColors().white,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        // Loading is checked first, so the spinner replaces both the empty message and the form
        // while products reload.
        if (isLoadingProducts) Box(
            modifier = Modifier.fillMaxWidth()
                .padding(top = 20.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(30.dp),
                color = AppInfoManager.accentColor
            )
        }else if (userHasNoProducts)  {
            Text(
                modifier = Modifier.fillMaxWidth() ,
                text = stringResource(SharedRes.strings.no_products_for_creating_discount_code),
                color = AppInfoManager.accentColor,
                textAlign = TextAlign.Center,
                style = AppTypography().title15.copy(fontWeight = FontWeight.Bold)
            )
        } else {
            // The form is shown only when products have loaded and at least one exists.
            Column(
                modifier = Modifier.fillMaxSize()
                    .padding(start = 18.dp,end = 18.dp,bottom = 18.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){

                Text(
                    modifier = Modifier.fillMaxWidth() ,
                    text = stringResource(SharedRes.strings.add_discount_code),
                    color = AppInfoManager.accentColor,
                    textAlign = TextAlign.Center,
                    style = AppTypography().title18.copy(fontWeight = FontWeight.Bold)
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment =  Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The fixed 230 dp width leaves room in the row for the 120 dp percentage
                    // field beside it.
                    OutlinedTextField(
                        modifier = Modifier.width(230.dp),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = AppColors().white,
                            unfocusedContainerColor = AppColors().white,
                            focusedIndicatorColor = AppInfoManager.accentColor,
                            unfocusedIndicatorColor = AppColors().moreButtonsD3D3D3
                        ),
                        label = { Text(text = stringResource(SharedRes.strings.discount_code)) },
                        value = discountCode,
                        onValueChange = {
                            discountCode = it },
                    )
                    // The number keyboard only changes the input method. Any text typed is still
                    // stored and sent as the amount string.
                    OutlinedTextField(
                        modifier = Modifier.width(120.dp),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = AppColors().white,
                            unfocusedContainerColor = AppColors().white,
                            focusedIndicatorColor = AppInfoManager.accentColor,
                            unfocusedIndicatorColor = AppColors().moreButtonsD3D3D3
                        ),
                        label = { Text(text = stringResource(SharedRes.strings.discount_percentage)) },
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Number,
                        ),
                        value = discountPercentage,
                        onValueChange = {
                            discountPercentage = it },
                    )
                }

                // Because it is remembered inside this branch, the flag is forgotten and starts
                // closed again whenever the spinner or empty message replaces the form.
                var isProductDropdownExpanded by remember { mutableStateOf(false) }
                // These are the products from the latest Success and supply the entries of the
                // product dropdown.
                val items = userProducts.data.items

                Text(
                    modifier = Modifier.fillMaxWidth().padding(top = 18.dp, bottom = 12.dp),
                    text = stringResource(SharedRes.strings.active_for),
                    color = AppColors().title6E6E6E,
                    textAlign = TextAlign.Start,
                    style = AppTypography().body12
                )

                // Tapping the row toggles the menu. Dismissing the menu or picking an item closes
                // it.
                Box(modifier = Modifier.fillMaxWidth().height(50.dp).clickable {
                    isProductDropdownExpanded = !isProductDropdownExpanded
                },contentAlignment = Alignment.TopStart){
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        verticalAlignment =  Alignment.Top,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(text = stringResource(SharedRes.strings.select_a_product), color = AppColors().black201F20, style = AppTypography().title16.copy(fontWeight = FontWeight.Bold))
                        Image(painter = painterResource(SharedRes.images.ic_down), contentDescription = null, colorFilter = ColorFilter.tint(AppInfoManager.accentColor))
                    }
                }

                DropdownMenu(
                    expanded = isProductDropdownExpanded,
                    onDismissRequest = { isProductDropdownExpanded = false },
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp)
                ) {
                    // A pick is appended only if the list holds no equal SelectedProducts entry,
                    // so tapping the same product twice adds one chip. Picking any entry also
                    // closes the menu.
                    items.forEachIndexed { index,productItem ->
                        DropdownMenuItem(
                            text = {
                                Text( text = productItem.title,
                                    style = AppTypography().tagline12
                                )
                            }, onClick = {
                                if(!selectedProductsList.contains(SelectedProducts(productItem.title, productItem.id)))
                                    selectedProductsList.add(SelectedProducts(productItem.title, productItem.id))
                                isProductDropdownExpanded = false })
                        // A divider goes after every item but the last. With three products,
                        // indices 0 and 1 get one and index 2 does not.
                        if(index != items.size-1)
                            HorizontalDivider(
                                modifier = Modifier.padding(bottom = 12.dp),
                                color = AppColors().grayEEEEEE
                            )
                    }
                }

                // Each chip's remove callback ignores the name passed to it and removes the
                // captured product entry. Removing it recomposes the sheet, and the chip
                // disappears from the rebuilt list.
                selectedProductsComposableList = selectedProductsList.map { product ->
                    @Composable { SelectedProduct(product.productName) { selectedProductsList.remove(product) } }
                }

                // Output the Composable list
                selectedProductsComposableList.forEach { composable ->
                    composable()
                }

                // Like the product menu flag, this is remembered only while the form branch is
                // composed.
                var isTypeDropdownExpanded by remember { mutableStateOf(false) }
                // Starts at the public index (0), matching the label shown while typeDiscountCode
                // is still empty.
                var selectedTypeOption by remember { mutableStateOf(DISCOUNT_CODE_IS_PUBLIC) }

                // Define the dropdown options
                val typeOptions = listOf(
                    stringResource(SharedRes.strings.public_discount_code),
                    stringResource(SharedRes.strings.private_discount_code)
                )

                Text(
                    modifier = Modifier.fillMaxWidth().padding(top = 18.dp, bottom = 12.dp),
                    text = stringResource(SharedRes.strings.type_of_discount_code),
                    color = AppColors().title6E6E6E,
                    textAlign = TextAlign.Start,
                    style = AppTypography().body12
                )

                Box(modifier = Modifier.fillMaxWidth().height(50.dp).clickable {
                    isTypeDropdownExpanded = !isTypeDropdownExpanded
                },contentAlignment = Alignment.TopStart){
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        verticalAlignment =  Alignment.Top,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Until an option is picked the label shows the first option, the public
                        // one, which agrees with the default selectedTypeOption.
                        Text(text = if (typeDiscountCode.isEmpty()) typeOptions.first() else typeDiscountCode, color = AppColors().black201F20, style = AppTypography().title16.copy(fontWeight = FontWeight.Bold))
                        Image(painter = painterResource(SharedRes.images.ic_down), contentDescription = null, colorFilter = ColorFilter.tint(AppInfoManager.accentColor))
                    }
                }


                DropdownMenu(
                    expanded = isTypeDropdownExpanded,
                    onDismissRequest = { isTypeDropdownExpanded = false },
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp)
                ) {
                    // indexOf gives the chosen option's position, so public stores 0 and private
                    // stores 1, which the submit button compares against DISCOUNT_CODE_IS_PRIVATE.
                    typeOptions.forEach { option ->
                        DropdownMenuItem(
                             text = { Text(option) },
                            onClick = {
                                typeDiscountCode = option
                                selectedTypeOption = typeOptions.indexOf(option)
                                isTypeDropdownExpanded = false  })
                    }
                }

                // The typed text is kept as is and sent unchanged as expireDate. This form applies
                // no date format or range check.
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = AppColors().white,
                        unfocusedContainerColor = AppColors().white,
                        focusedIndicatorColor = AppInfoManager.accentColor,
                        unfocusedIndicatorColor = AppColors().moreButtonsD3D3D3
                    ),
                    label = { Text(text = stringResource(SharedRes.strings.active_until)) },
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number,
                    ),
                    value = activeUntil,
                    onValueChange = {
                        activeUntil = it },
                )

                // While the create call is Loading a spinner takes the button's place, so it
                // cannot be tapped again mid-request. On submit, isPrivate is true only for index
                // 1, and the product ids pass through a HashSet. For example, chips with ids 7, 7
                // and 9 send 7 and 9 once each, in set order rather than pick order.
                if (isLoading) Box(
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = 20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = AppInfoManager.accentColor
                    )
                }else
                    Button(modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
                        contentPadding = PaddingValues(0.dp) ,
                        onClick = {
                        productsViewModel.createDiscountCode(
                            code  = discountCode,
                            amount  = discountPercentage,
                                isPrivate =  selectedTypeOption == DISCOUNT_CODE_IS_PRIVATE,
                            productIds = HashSet<Int>().apply { selectedProductsList.forEach { p->add(p.productId) } }.toList(),
                            expireDate = activeUntil,
                        ) }) {
                        Text(text = stringResource(SharedRes.strings.add_discount_code))
                    }
            }
        }
    }
}

/**
 * Draws one removable chip for a chosen product. The close icon reports the product name to
 * onRemoveProductClicked, and the caller decides what to remove.
 */
@Composable
fun SelectedProduct(productName: String, onRemoveProductClicked: (productName:String) -> Unit) {
    // The fixed 30 dp height and the clip before the background give every chip the same rounded
    // shape, whatever the name length.
    Box(modifier = Modifier.height(30.dp).padding(4.dp).clip(RoundedCornerShape(4.dp)).background(AppColors().grayFBFBFB), contentAlignment = Alignment.TopStart){
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment =  Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Only the close icon is clickable. Tapping the name text does nothing.
            Image(modifier = Modifier.clickable {  onRemoveProductClicked(productName)   }, painter = painterResource(SharedRes.images.ic_closed), contentDescription = null)
            // Long names are cut to one line with an ellipsis, so they stay within the fixed chip
            // height.
            Text(modifier = Modifier.padding(start = 4.dp, end = 4.dp), text = productName, color = AppColors().title6E6E6E, overflow = TextOverflow.Ellipsis,
                maxLines = 1, style = AppTypography().body12)

        }
    }
}

/**
 * Draws a drag handle 82 by 9 dp in the app's accent color instead of the default size and color.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DiscountSheetDragHandle() {
    BottomSheetDefaults.DragHandle(
        width = 82.dp,
        height = 9.dp,
        color = AppInfoManager.accentColor
    )
}

/**
 * Draws the discount code string in the body14 style, with no color or modifier set.
 */
@Composable
internal fun DiscountCodeLabel() {
    Text(
        text = stringResource(SharedRes.strings.discount_code),
        style = AppTypography().body14
    )
}

/**
 * Draws the discount percentage string in the same body14 style as the other labels.
 */
@Composable
internal fun DiscountPercentageLabel() {
    Text(
        text = stringResource(SharedRes.strings.discount_percentage),
        style = AppTypography().body14
    )
}

/**
 * Draws the active-until string in body14, matching the other labels.
 */
@Composable
internal fun ActiveUntilLabel() {
    Text(
        text = stringResource(SharedRes.strings.active_until),
        style = AppTypography().body14
    )
}

/**
 * The RowScope receiver means it can only be called inside a Row's content. The white text and 15
 * dp side padding suit a colored button face.
 */
@Composable
internal fun RowScope.RegisterDiscountCodeLabel() {
    Text(
        modifier = Modifier.padding(end = 15.dp, start = 15.dp),
        text = stringResource(SharedRes.strings.register_discount_code),
        style = AppTypography().title16,
        color = AppColors().white
    )
}

// State accessors of the discount-code form that its action classes call; each is a plain read or write of the value.
internal fun getDiscountCode(state: MutableState<String>): String = state.value
internal fun setDiscountCode(state: MutableState<String>, value: String) { state.value = value }
internal fun getDiscountPercentage(state: MutableState<String>): String = state.value
internal fun setDiscountPercentage(state: MutableState<String>, value: String) { state.value = value }
internal fun getActiveUntil(state: MutableState<String>): String = state.value
internal fun setActiveUntil(state: MutableState<String>, value: String) { state.value = value }
internal fun setTypeOfDiscountCode(state: MutableState<String>, value: String) { state.value = value }
/**
 * The stored index follows DISCOUNT_CODE_IS_PUBLIC (0) and DISCOUNT_CODE_IS_PRIVATE (1).
 */
internal fun getSelectedDiscountTypeIndex(state: MutableState<Int>): Int = state.value
internal fun setSelectedDiscountTypeIndex(state: MutableState<Int>, value: Int) { state.value = value }
internal fun getExpandedDropDown(state: MutableState<Boolean>): Boolean = state.value
internal fun setExpandedDropDown(state: MutableState<Boolean>, value: Boolean) { state.value = value }
/**
 * Returns the same SnapshotStateList held in the state, so the caller's adds and removes go
 * straight into the observed list.
 */
internal fun getSelectedProducts(state: MutableState<SnapshotStateList<SelectedProducts>>): SnapshotStateList<SelectedProducts> = state.value
