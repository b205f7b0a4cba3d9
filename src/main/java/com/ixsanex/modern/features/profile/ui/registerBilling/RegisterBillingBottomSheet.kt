/*
 * Shows a modal bottom sheet where the user edits billing details seeded from a
 * CreateOrderModel.Billing, submits them through BillingViewModel.registerBillingInfo, and passes
 * the server's billing and shipping back through onSavingClicked. Each field lives in its own
 * Compose state, and the save button reads them all when it is clicked. The view model's
 * registerBilling flow drives the rest: Loading swaps the button for a spinner, and Success makes
 * the sheet call onSavingClicked and then onDialogDismiss. When isDownloadable is true, only the
 * name, phone and email fields are shown, but every field is still sent. Top-level accessors below
 * read and write single field states.
 */
package com.ixsanex.modern.features.profile.ui.registerBilling

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel
import com.ixsanex.modern.features.profile.networking.model.CustomerModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.BillingViewModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

/**
 * userName and userId are never shown in a field; they are only forwarded to registerBillingInfo.
 * billing supplies the starting text of each field, and any null property becomes an empty string.
 * onDialogDismiss runs both when the user dismisses the sheet and after a successful save.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegisterBillingBottomSheet(
    userName: String,
    isDownloadable: Boolean,
    billingViewModel: BillingViewModel,
    userId: Int,
    billing: CreateOrderModel.Billing,
    onDialogDismiss: () -> Unit,
    onSavingClicked: (CreateOrderModel.Billing, CreateOrderModel.Shipping) -> Unit
) {
    // The true argument is skipPartiallyExpanded, so the sheet opens fully instead of stopping at
    // half height. Together with fillMaxHeight, the sheet takes the whole screen.
    val sheetState = rememberModalBottomSheetState(
        true
    )
    // This value is overwritten from registerBilling on every recomposition, so setting it
    // anywhere else would be lost on the next pass.
    var isLoading by remember { mutableStateOf(false) }
    // First and last name use remember, so they survive recomposition but reset to the billing
    // values after a configuration change or process restore. The fields below that use
    // rememberSaveable keep typed text in that case. Because remember has no key, a new billing
    // argument on a later composition does not reseed any field.
    var fName by remember { mutableStateOf(billing.firstName ?: "") }
    var lName by remember { mutableStateOf(billing.lastName ?: "") }
    var email by rememberSaveable { mutableStateOf(billing.email ?: "") }
    var phone by rememberSaveable { mutableStateOf(billing.phone ?: "") }
    var companyName by rememberSaveable { mutableStateOf(billing.company ?: "") }
    var city by rememberSaveable { mutableStateOf(billing.city ?: "") }
    var address1 by rememberSaveable { mutableStateOf(billing.address1 ?: "") }
    var address2 by rememberSaveable { mutableStateOf(billing.address2 ?: "") }
    var postalCode by rememberSaveable { mutableStateOf(billing.postcode ?: "") }
    // Held as a state object so the province menu (StateDropdownContent) can set it.
    val selectedStateState = remember { mutableStateOf(billing.state ?: "") }
    // Read-only delegated view used for display and submission; writes go through
    // selectedStateState.
    val selectedState by selectedStateState

    val yourInfoSuccessfullyRegistered = stringResource(SharedRes.strings.your_info_registered_successfully)



    // collectAsState subscribes to the view model's flow, so each new Loadable value recomposes
    // the sheet and re-runs the checks below.
    val registerBilling = billingViewModel.registerBilling.collectAsState().value
    // For example, Loading gives true and hides the save button, while Success or any other state
    // gives false.
    isLoading = registerBilling == Loadable.Loading

    // This branch runs during composition, so it is reached on every recomposition while
    // registerBilling stays Success. onSavingClicked comes before onDialogDismiss so that the
    // caller receives the saved data before it is told to close the sheet.
    if (registerBilling is Loadable.Success<*>) {
        // The star-projected check above cannot confirm the type argument, so this cast is
        // unchecked and relies on the flow carrying a CustomerModel payload.
        val successResult = registerBilling as Loadable.Success<CustomerModel>
        // This local billing shadows the parameter inside the branch. A missing billing or
        // shipping in the response is replaced by a default-constructed model, so onSavingClicked
        // always receives two non-null objects.
        val billing = successResult.data.billing ?: CreateOrderModel.Billing()
        val shipping = successResult.data.shipping ?: CreateOrderModel.Shipping()
        onSavingClicked(billing, shipping)
        onDialogDismiss()
    }

    // Swiping the sheet down or tapping outside it reaches onDismissRequest, which only forwards
    // to onDialogDismiss. Whether the sheet leaves the screen depends on what the caller does with
    // that callback.
    ModalBottomSheet(
        onDismissRequest = {
            onDialogDismiss()
        },
        modifier = Modifier.fillMaxHeight(),
        sheetState = sheetState,
        containerColor = AppColors().white,
        dragHandle = `ComposableSingletons$RegisterBillingBottomSheetKt`.billingDragHandle,
    ) {
        // The column scrolls because the full form, with the address fields shown, can be taller
        // than the sheet. The progress indicator or save button sits at its end.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()) // Enable scrolling
        ) {

            // isDownloadable hides the address heading and hint. The same flag also gates the
            // company field and the whole block from the state picker to the postal code.
            if (!isDownloadable){
                Text(
                    modifier = Modifier.padding(start = 12.dp, top = 18.dp, end = 12.dp),
                    text = stringResource(SharedRes.strings.please_fill_your_address),
                    style = AppTypography().title16.copy(fontWeight = FontWeight.Bold),
                    color = AppColors().title6E6E6E
                )
                Text(
                    modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp),
                    text = stringResource(SharedRes.strings.in_case_of_physical_product_please_fill_the_postal_address),
                    style = AppTypography().body14.copy(fontWeight = FontWeight.Bold),
                    color = AppColors().moreButtonsD3D3D3
                )
            }

            // Every text field follows one pattern: a padded full-width Box holding a single-line
            // OutlinedTextField whose onValueChange writes straight into its state, with the
            // accent colour on focus. No trimming or validation happens, so the raw text is what
            // gets sent.
            Box(modifier = Modifier.fillMaxWidth().padding(start = 18.dp, top = 12.dp, end = 18.dp), contentAlignment = Alignment.Center) {
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = fName,
                    onValueChange = {
                        fName = it
                    },
                    label = `ComposableSingletons$RegisterBillingBottomSheetKt`.billingFirstNameLabel,
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = AppInfoManager.accentColor,
                        unfocusedBorderColor = AppColors().moreButtonsD3D3D3,
                    ),
                )
            }
            Box(
                modifier = Modifier.fillMaxWidth().padding(start = 18.dp, top = 12.dp, end = 18.dp),
                contentAlignment = Alignment.Center
            ) {
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = lName,
                    onValueChange = {
                        lName = it
                    },
                    label = `ComposableSingletons$RegisterBillingBottomSheetKt`.billingLastNameLabel,
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = AppInfoManager.accentColor,
                        unfocusedBorderColor = AppColors().moreButtonsD3D3D3,
                    ),
                )
            }
            // Hidden fields keep their seeded values, so a downloadable order still submits the
            // company, state, city, address and postal code taken from billing.
            if (!isDownloadable){
                Box(
                    modifier = Modifier.fillMaxWidth().padding(start = 18.dp, top = 12.dp, end = 18.dp),
                    contentAlignment = Alignment.Center
                ) {
                    OutlinedTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = companyName,
                        onValueChange = {
                            companyName = it
                        },
                        label = `ComposableSingletons$RegisterBillingBottomSheetKt`.billingCompanyNameLabel,
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = AppInfoManager.accentColor,
                            unfocusedBorderColor = AppColors().moreButtonsD3D3D3,
                        ),
                    )
                }
            }
            // This flag is remembered outside the isDownloadable check, so it exists even when the
            // menu is not shown. It is kept as a state object because StateDropdownContent
            // receives it and can close the menu by setting it to false.
            val isMenuExpandedState = remember { mutableStateOf(false) }
            var isMenuExpanded by isMenuExpandedState
            if (!isDownloadable){
                Text(modifier = Modifier.padding(start = 34.dp,top=16.dp), text = stringResource(SharedRes.strings.select_state), style = AppTypography().body14, color = AppColors().black201F20)
                Row(
                    modifier = Modifier.padding(start = 34.dp,top = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Clicking only sets the flag; the DropdownMenu below reads it as its expanded
                    // value.
                    Button(
                        onClick = { isMenuExpanded = true },
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppInfoManager.accentColor
                        ),
                        contentPadding = PaddingValues(0.dp),
                        content = `ComposableSingletons$RegisterBillingBottomSheetKt`.billingStateButtonLabel
                    )
                    // Shows the current selection, which stays empty until a choice is made if
                    // billing.state was null.
                    Text(modifier = Modifier.padding(start = 34.dp,top=16.dp), text = selectedState, style = AppTypography().body14, color = AppColors().black201F20)
                }

                // Tapping outside the menu sets the flag to false. Choosing an item is handled
                // inside StateDropdownContent through the same shared state objects.
                DropdownMenu(
                    expanded = isMenuExpanded,
                    onDismissRequest = { isMenuExpanded = false },
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp)
                ) {
                    // Both state objects are passed, rather than their values, so the content can
                    // write a selection and close the menu. A write recomposes the label beside
                    // the button and changes the value later submitted.
                    StateDropdownContent(selectedStateState, isMenuExpandedState)
                }
                Box(
                    modifier = Modifier.fillMaxWidth().padding(start = 18.dp, top = 12.dp, end = 18.dp),
                    contentAlignment = Alignment.Center
                ) {
                    OutlinedTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = city,
                        onValueChange = {
                            city = it
                        },
                        label = `ComposableSingletons$RegisterBillingBottomSheetKt`.billingCityLabel,
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = AppInfoManager.accentColor,
                            unfocusedBorderColor = AppColors().moreButtonsD3D3D3,
                        ),
                    )
                }
                Box(
                    modifier = Modifier.fillMaxWidth().padding(start = 18.dp, top = 12.dp, end = 18.dp),
                    contentAlignment = Alignment.Center
                ) {
                    OutlinedTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = address1,
                        onValueChange = {
                            address1 = it
                        },
                        label = `ComposableSingletons$RegisterBillingBottomSheetKt`.billingStreetAndHouseLabel,
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = AppInfoManager.accentColor,
                            unfocusedBorderColor = AppColors().moreButtonsD3D3D3,
                        ),
                    )
                }
                Box(
                    modifier = Modifier.fillMaxWidth().padding(start = 18.dp, top = 12.dp, end = 18.dp),
                    contentAlignment = Alignment.Center
                ) {
                    OutlinedTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = address2,
                        onValueChange = {
                            address2 = it
                        },
                        label = `ComposableSingletons$RegisterBillingBottomSheetKt`.billingBlockNumberLabel,
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = AppInfoManager.accentColor,
                            unfocusedBorderColor = AppColors().moreButtonsD3D3D3,
                        ),
                    )
                }

                Box(modifier = Modifier.fillMaxWidth().padding(start = 18.dp, top = 12.dp, end = 18.dp), contentAlignment = Alignment.Center) {
                    OutlinedTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = postalCode,
                        onValueChange = {
                            postalCode = it
                        },
                        label = `ComposableSingletons$RegisterBillingBottomSheetKt`.billingPostalCodeLabel,
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = AppInfoManager.accentColor,
                            unfocusedBorderColor = AppColors().moreButtonsD3D3D3,
                        ),
                    )
                }
            }
            // Phone and email are shown in both modes.
            Box(modifier = Modifier.fillMaxWidth().padding(start = 18.dp, top = 12.dp, end = 18.dp), contentAlignment = Alignment.Center) {
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = phone,
                    onValueChange = {
                        phone = it
                    },
                    label = `ComposableSingletons$RegisterBillingBottomSheetKt`.billingPhoneLabel,
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = AppInfoManager.accentColor,
                        unfocusedBorderColor = AppColors().moreButtonsD3D3D3,
                    ),
                )
            }

            Box(modifier = Modifier.fillMaxWidth().padding(start = 18.dp, top = 12.dp, end = 18.dp), contentAlignment = Alignment.Center) {
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = email,
                    onValueChange = {
                        email = it
                    },
                    label = `ComposableSingletons$RegisterBillingBottomSheetKt`.billingEmailLabel,
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = AppInfoManager.accentColor,
                        unfocusedBorderColor = AppColors().moreButtonsD3D3D3,
                    ),
                )
            }
            // While the request is in flight the save button is not composed, so a second
            // submission cannot start until registerBilling leaves Loading.
            if (isLoading) {
                Box(modifier = Modifier.fillMaxWidth().padding(top = 20.dp, bottom = 20.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppInfoManager.accentColor)
                }
            } else {
                // The click reads the current value of every field state at that moment. The
                // arguments are positional, so their order must match the parameter order of
                // registerBillingInfo; swapping two String arguments would still compile but send
                // the wrong data. selectedState here is the delegated String value, not the state
                // object.
                Button(
                    modifier = Modifier.padding(start = 24.dp, top = 12.dp, bottom = 20.dp),
                    onClick = {
                        billingViewModel.registerBillingInfo(
                            userId,
                            email,
                            fName,
                            lName,
                            address1,
                            address2,
                            city,
                            companyName,
                            phone,
                            selectedState,
                            userName,
                            postalCode
                        )
                    },
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppInfoManager.accentColor
                    ),
                    contentPadding = PaddingValues(0.dp),
                    content = `ComposableSingletons$RegisterBillingBottomSheetKt`.billingSaveButtonLabel
                )
            }
        }
    }
}

// Plain get/set of the sheet's field states, called by the updater and submit classes of this
// package.
internal fun readAddress1(state: MutableState<String>): String = state.value
/**
 * Each read returns the state's current value, and each write replaces it, which recomposes any
 * composable reading that state, such as the matching text field. The functions accept any
 * MutableState<String>, so the name does not bind them to one field; the caller chooses which
 * state to pass.
 */
internal fun writeAddress1(state: MutableState<String>, value: String) { state.value = value }
internal fun readAddress2(state: MutableState<String>): String = state.value
/**
 * No trimming, length limit or validation happens here, and an empty string is stored as is.
 */
internal fun writeAddress2(state: MutableState<String>, value: String) { state.value = value }
internal fun readCity(state: MutableState<String>): String = state.value
internal fun writeCity(state: MutableState<String>, value: String) { state.value = value }
internal fun readCompanyName(state: MutableState<String>): String = state.value
internal fun writeCompanyName(state: MutableState<String>, value: String) { state.value = value }
internal fun readEmail(state: MutableState<String>): String = state.value
internal fun writeEmail(state: MutableState<String>, value: String) { state.value = value }
internal fun readFName(state: MutableState<String>): String = state.value
internal fun writeFName(state: MutableState<String>, value: String) { state.value = value }
internal fun readLName(state: MutableState<String>): String = state.value
internal fun writeLName(state: MutableState<String>, value: String) { state.value = value }
internal fun readPhone(state: MutableState<String>): String = state.value
internal fun writePhone(state: MutableState<String>, value: String) { state.value = value }
internal fun readPostalCode(state: MutableState<String>): String = state.value
internal fun writePostalCode(state: MutableState<String>, value: String) { state.value = value }
internal fun readSelectedState(state: MutableState<String>): String = state.value
/**
 * When given selectedStateState, a write changes both the label shown beside the state button and
 * the value submitted on save, since both read that state.
 */
internal fun writeSelectedState(state: MutableState<String>, value: String) { state.value = value }

/**
 * Gives the same direct access to the menu flag. Writing false closes the DropdownMenu, because
 * its expanded parameter reads this state.
 */
internal object StateMenuExpandedAccess {
    fun readExpanded(state: MutableState<Boolean>): Boolean = state.value
    fun writeExpanded(state: MutableState<Boolean>, value: Boolean) { state.value = value }
}
