/*
 * Builds the shared parts of the vendor product forms: it loads the categories, prefills a form
 * when a product is edited, and draws the scrolling form body and header, the captioned text and
 * dropdown fields, the category and label pickers, the button-link fields, the pictures button and
 * the submit area. Category data flows from CategorizeViewModel through rememberProductCategorize
 * into EditedProductDetails and ProductCategoriesField, and categorizeOf turns stored ids back
 * into selections. User edits never reach a view model here. Each field writes into MutableState
 * holders that the calling form owns, through small callback objects built from those holders.
 * ProductSubmitButton reads the request's Loadable to choose between the button and a spinner.
 */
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
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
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
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

// The pieces the product, file, course and article forms are built of.

/** The product categories, asked for once: null while they load, empty if they could not be had. */
@Composable
internal fun rememberProductCategorize(categorizeViewModel: CategorizeViewModel): List<CategoriesModel.Data>? {
    // The effect is keyed on Unit, so the fetch is requested once each time this composable enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) { categorizeViewModel.getProductCategorize() }
    // Collecting the flow recomposes the caller on each new Loadable, and the when maps it onto a
    // nullable list.
    return when (val categorize = categorizeViewModel.productCategorizeState.collectAsState().value) {
        is Loadable.Success -> categorize.data.data
        // Loading maps to null so callers can wait, as EditedProductDetails does before
        // prefilling. Every other non-success state, such as an error, falls to an empty list,
        // which still lets that prefill go ahead with no categories to name.
        Loadable.Loading -> null
        else -> emptyList()
    }
}

/** The selections for the category ids [cats], named from [listOfCategorize] and its sub-categories. */
internal fun categorizeOf(cats: List<Int>, listOfCategorize: List<CategoriesModel.Data>): List<SelectedCategorize> {
    // Flattens a single level: each top-level category is followed by its direct children, so
    // sub-category ids resolve, but the children of children are never searched.
    val all = listOfCategorize.flatMap { listOf(it) + it.child }
    // Ids with no match are dropped without failing, and the result keeps the order of cats. For
    // cats [7, 99] where only 7 exists, the result is one selection for 7. A duplicate id gives a
    // duplicate selection, and find takes the first match in the flattened list.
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
    // A new product needs no prefill, so nothing is fetched or remembered when productId is null.
    if (productId == null) return
    // This flag limits onLoaded to one call. Without it, onLoaded would run again on every
    // recomposition while the states stay Success.
    val isLoaded = remember { mutableStateOf(false) }
    // Keyed on productId, so both requests are sent again when a different id is passed.
    LaunchedEffect(productId) {
        productsViewModel.productDetails(productId)
        productsViewModel.productTags()
    }
    // Both flows are collected, so this block is evaluated again as each answer arrives. The
    // details, the tags and the categories can arrive in any order.
    val details = productsViewModel.productDetails.collectAsState().value
    val tags = productsViewModel.productTags.collectAsState().value
    // All three inputs must be ready: the details succeeded, the categories are non-null (loaded,
    // or failed to an empty list), and the tags either succeeded or failed. A tags failure still
    // lets the form prefill.
    if (!isLoaded.value && details is Loadable.Success && listOfCategorize != null &&
        (tags is Loadable.Success || tags is Loadable.Error)
    ) {
        // A failed tags request becomes an empty list, so every label id then finds no name.
        val listOfTags = (tags as? Loadable.Success<List<TagsModelItem>>)?.data ?: emptyList()
        // Maps the product's label ids to names in their stored order and drops ids missing from
        // the tag list. For example, ids [3, 8] against a tag list that names only 8 yield one
        // name.
        onLoaded(details.data.data, details.data.data.tags.mapNotNull { id -> listOfTags.find { it.id == id }?.name })
        // The flag is set after the callback, during composition, so the next recomposition skips
        // this block.
        isLoaded.value = true
    }
    // A details error shows the error snackbar, and onLoaded is never called because the condition
    // above requires Success.
    if (details is Loadable.Error) MlmSnackbar(isError = true)
}

/** The scrolling body of the product forms: a title, the rules link and the fields. */
@Composable
internal fun ProductFormColumn(title: String, rolls: String, onRollsClicked: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // The whole form, header included, scrolls as one column, with 18 dp padding on the sides and
    // bottom and none at the top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(start = 18.dp, end = 18.dp, bottom = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header is inside the scrolling column, so it scrolls out of view as the user moves
        // down the form.
        ProductFormHeader(title, rolls, onRollsClicked)
        // The caller's fields follow the header in this column's ColumnScope.
        content()
    }
}

/** The form's title and, below it, the link that opens its rules. */
@Composable
internal fun ProductFormHeader(title: String, rolls: String, onRollsClicked: () -> Unit) {
    // Both texts fill the width, so TextAlign.Center centres them across the form rather than
    // within their own text width.
    Column {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = AppInfoManager.accentColor,
            textAlign = TextAlign.Center,
            style = AppTypography().title18.copy(fontWeight = FontWeight.Bold),
        )
        // The whole full-width line is clickable, not just the words, and 8 dp separates it from
        // the title.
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
    // The 12 dp above separates one field from the one before it, and the 4 dp below keeps the
    // caption close to its own field.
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
    // The caption is a separate Text above the box, not the field's label parameter, so it never
    // floats inside the outline.
    ProductFieldLabel(label)
    // Multi-line fields get a fixed 145 dp height, and single-line fields keep the default height.
    // keyboardType only chooses which keyboard opens; onValueChange receives the text unfiltered.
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

/**
 * Every outlined field in these forms shares these colours: a white container in both states, the
 * accent colour on the focused indicator and light grey on the unfocused one.
 */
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
    // Uses the same caption style as the text fields, so dropdowns and text inputs line up.
    ProductFieldLabel(label)
    // The 50 dp box is the tap target. Because the DropdownMenu is placed inside this box, the
    // menu opens anchored to it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clickable(onClick = ToggleDropdown(expanded)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The selected text sits at the start and the arrow at the end, both aligned to the top of
        // the box.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Shows whatever text the caller passes. For categories this is a fixed prompt, not
            // the current choice.
            Text(text = selected, color = AppColors().black201F20, style = AppTypography().title16.copy(fontWeight = FontWeight.Bold))
            Image(
                painter = painterResource(SharedRes.images.ic_down),
                contentDescription = null,
                colorFilter = ColorFilter.tint(AppInfoManager.accentColor),
            )
        }
        // The open state lives in the caller's holder. A tap outside the menu writes false, and
        // the box tap goes through ToggleDropdown.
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
    // The open state is local to this field, so each category field opens and closes
    // independently.
    val expanded = remember { mutableStateOf(false) }
    // The prompt never changes to a chosen name; choices appear as chips in the row below. The
    // content lambda builds a CategoryDropdownContent from the list, the selection holder and the
    // open flag, and runs it in the menu's ColumnScope.
    ProductDropdownField(
        label = stringResource(SharedRes.strings.product_category),
        selected = stringResource(SharedRes.strings.select_category),
        expanded = expanded,
        content = { CategoryDropdownContent(listOfCategorize, selectedCategorize, expanded)(this) },
    )
    // The row scrolls sideways, so any number of chips fits on one line.
    Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
        // Draws one chip per entry, duplicates included, each labelled with its category name. The
        // remove callback is remembered by its position in this loop and is built from the holder
        // only, not from the entry.
        selectedCategorize.value.forEach { SelectedProduct(it.categoryName, remember { CategoryRemoveAction(selectedCategorize) }) }
    }
}

/** The label field (Done adds the typed label) and the labels added so far, each removable. */
@Composable
internal fun ProductLabelsField(listOfProductLabels: MutableState<SnapshotStateList<String>>, productLabel: MutableState<String>) {
    ProductFieldLabel(stringResource(SharedRes.strings.product_labels))
    // Typing only updates productLabel. Done is set as the IME action, and its handler receives
    // both holders so it can move the typed text into the list.
    OutlinedTextField(
        value = productLabel.value,
        onValueChange = UpdateTypedLabel(productLabel),
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = AddTypedLabelAction(listOfProductLabels, productLabel)),
        colors = productFieldColors(),
    )
    // The same sideways-scrolling chip row as for the categories.
    Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
        // Draws one chip per label in list order. The remembered ProductLabelRemoval holds only
        // the list holder.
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
    // Each title and link is stored as typed through its own updater. Nothing here pairs a title
    // with its link or checks the link's form.
    ProductTextField(stringResource(SharedRes.strings.desired_button_title), firstButtonTitle.value, UpdateProductFirstButtonTitle(firstButtonTitle))
    ProductTextField(stringResource(SharedRes.strings.desired_button_link), firstButtonLink.value, UpdateProductFirstButtonLink(firstButtonLink))
    // The second pair works like the first, with its own captions and holders.
    ProductTextField(stringResource(SharedRes.strings.desired_button_title_2), secondButtonTitle.value, UpdateProductSecondButtonTitle(secondButtonTitle))
    ProductTextField(stringResource(SharedRes.strings.desired_button_link_2), secondButtonLink.value, UpdateProductSecondButtonLink(secondButtonLink))
}

/** Opens the pictures sheet; the tick shows once a poster is set. */
@Composable
internal fun ProductPicturesButton(isUploaded: Boolean, onClick: () -> Unit) {
    // The button takes the remaining width through weight(1f), which leaves room for the tick
    // beside it.
    Row(modifier = Modifier.padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        ProductActionButton(onClick, modifier = Modifier.weight(1f)) { RegisterPicturesTitle() }
        // When isUploaded is false, the button alone fills the row.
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
    // There is no vertical padding. ProductActionButton sets the button's content padding to zero,
    // so these 15 dp are the only inset around the text.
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
    // Uses 4 dp corners, an accent fill and zero content padding, so the label sets its own inset.
    // Callers can replace the full-width default through modifier, as ProductSubmitButton and
    // ProductPicturesButton do.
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
    // The note shows while the caller's flag is true. The caller sets the flag, and the delayed
    // effect below clears it.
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
        // The effect is keyed on Unit: it starts when the note enters composition and is cancelled
        // if the flag turns false first. Setting the flag true again later starts a fresh timer.
        LaunchedEffect(Unit) { hideFillFieldsMessageAfterDelay(showMessageFillAllTheFields) }
    }
    // An error shows the snackbar but the button still appears below it, so the user can submit
    // again.
    if (state is Loadable.Error) MlmSnackbar(isError = true)
    // Loading is compared with ==, not is, just as rememberProductCategorize matches it without
    // is.
    if (state == Loadable.Loading) {
        // The spinner takes the button's place, so the button cannot be tapped again while the
        // request is loading.
        Box(modifier = Modifier.fillMaxWidth().padding(top = 20.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppInfoManager.accentColor)
        }
    } else {
        // Top padding is applied before fillMaxWidth. The caller's label fills the button's
        // RowScope.
        ProductActionButton(onClick, Modifier.padding(top = 16.dp).fillMaxWidth(), label)
    }
}
