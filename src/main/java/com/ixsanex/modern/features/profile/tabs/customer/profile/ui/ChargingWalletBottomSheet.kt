/*
 * Shows a half-height modal sheet where the user types a wallet top-up amount and starts payment.
 * Tapping the button asks BillingViewModel for the user's billing info. When that info arrives, a
 * missing address, email or city opens RegisterBillingBottomSheet; otherwise OrderViewModel
 * creates a charging order straight away. When the order succeeds, its id goes to onOrderIdCreated
 * and its checkout payment page opens in the browser. Each view-model result is reset after it is
 * handled, so every success is acted on once.
 */
package com.ixsanex.modern.features.profile.tabs.customer.profile.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.BasicInfoReader
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.extentions.convertEnglishDigitToFarsi
import com.ixsanex.modern.extentions.replaceCumaWithNothing
import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel
import com.ixsanex.modern.features.profile.networking.model.CustomerModel
import com.ixsanex.modern.features.profile.networking.model.ProfileModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.BillingViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.OrderViewModel
import com.ixsanex.modern.features.profile.ui.registerBilling.RegisterBillingBottomSheet
import com.ixsanex.modern.resources.formatNumber
import com.ixsanex.modern.resources.openUrlInBrowser
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChargingWalletBottomSheet(
    profileInfo: ProfileModel.Data,
    billingViewModel: BillingViewModel,
    orderViewModel: OrderViewModel,
    onDialogDismiss: () -> Unit,
    onChargingClicked: () -> Unit,
    onOrderIdCreated: (Int) -> Unit
) {
    // Skipping the partial state makes the sheet open fully expanded within the half-height limit
    // set on it below.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Holds the raw text the user typed, not the formatted display text; the same value is sent to
    // the order request.
    var amountOfChargingWallet by remember {
        mutableStateOf("0")
    }

    var loading by remember {
        mutableStateOf(false)
    }

    var isRegisterBilling by remember {
        mutableStateOf(false)
    }

    // These are plain locals, not remembered, so they hold the fetched values only during the
    // composition that sees the billing Success; otherwise they fall back to an empty Billing and
    // an empty name.
    var billingInfo = CreateOrderModel.Billing()

    var customerName = ""

    val billingInfoLoadable = billingViewModel.billingInfo.collectAsState().value
    if (billingInfoLoadable is Loadable.Success) {
        val resp = billingInfoLoadable.data
        customerName = resp.username.orEmpty()
        billingInfo = resp.billing ?: CreateOrderModel.Billing()
        // If billing is null, the first check is already true and short-circuits, which is what
        // lets the later email and city checks read billing directly.
        if (resp.billing?.address1
                .isNullOrEmpty() || resp.billing.email.isNullOrEmpty() || resp.billing.city.isNullOrEmpty()
        ) {
            // Incomplete billing is collected through the register sheet first, and that sheet
            // then creates the order when the user saves.
            isRegisterBilling = true
        } else {
            orderViewModel.createOrderForChargingWallet(
                totalAmountOfCharging = amountOfChargingWallet,
                billing = billingInfo,
                userId = profileInfo.id
            )
        }
        // Clearing the result stops the next recomposition from running this branch again, which
        // would otherwise request a second order.
        billingViewModel.resetBillingInfo()
    }
    val createOrderChargingWalletLoadable =
        orderViewModel.createOrderForChargingWallet.collectAsState().value
    // A successful order means the server has returned an id and an order key, and both are needed
    // to build the payment page address.
    if (createOrderChargingWalletLoadable is Loadable.Success) {
        val resp = createOrderChargingWalletLoadable.data
        val orderId = resp.id.toString()
        val orderKey = resp.orderKey.toString()
        onOrderIdCreated(resp.id)
        // The base URL is joined directly, so it must end in a slash. For example, order 42 yields
        // checkout/order-pay/42/ after the base URL, with pay_for_order=true and key set to the
        // order key.
        val paymentUrl =
            "${BasicInfoReader.readConfigFile().baseUrl}checkout/order-pay/${orderId}/?pay_for_order=true&key=${orderKey}"
        openUrlInBrowser(paymentUrl)
        // This reset keeps the browser from reopening, and onOrderIdCreated from firing again, on
        // later recompositions.
        orderViewModel.resetCreateOrderChargingWallet()
    }

    // The register sheet is layered over this sheet and stays open until its own dismiss sets the
    // flag back to false.
    if (isRegisterBilling) {
        RegisterBillingBottomSheet(
            userName = customerName,
            isDownloadable = false,
            billingViewModel = billingViewModel,
            userId = profileInfo.id,
            billing = billingInfo,
            onDialogDismiss = {
                isRegisterBilling = false
            },
            onSavingClicked = { billing, _ ->
                orderViewModel.createOrderForChargingWallet(
                    totalAmountOfCharging = amountOfChargingWallet,
                    billing = billing,
                    userId = profileInfo.id
                )
            }
        )
    }

    // fillMaxHeight(0.5f) caps the sheet at half the available height. Dismissing the sheet is
    // passed straight to the caller.
    ModalBottomSheet(
        modifier = Modifier.fillMaxHeight(0.5f),
        onDismissRequest = onDialogDismiss,
        sheetState = bottomSheetState,
        containerColor = AppColors().white,
        dragHandle = ComposableSingletonsChargingWalletBottomSheetKt.chargingWalletDragHandle
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                modifier = Modifier.padding(top = 12.dp),
                painter = painterResource(SharedRes.images.ic_charging_wallet),
                contentDescription = null
            )
            Text(
                text = stringResource(SharedRes.strings.please_enter_amount_of_charging),
                modifier = Modifier.padding(top = 18.dp),
                color = AppColors().title6E6E6E,
                style = AppTypography().body12
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, bottom = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                // For display, commas are stripped before parsing to Long, then the number is run
                // through formatNumber and shown with Farsi digits. For example, typed "1,000"
                // becomes "1000", then 1000, and is then formatted for display.
                OutlinedTextField(
                    modifier = Modifier
                        .height(50.dp)
                        .width(220.dp),
                    value = amountOfChargingWallet.replaceCumaWithNothing().toLong().formatNumber()
                        .convertEnglishDigitToFarsi(),
                    onValueChange = fun(it: String) {
                        // an empty amount cannot be parsed for display
                        if (it == "") return
                        // Any non-empty text is stored as typed, and the display line above parses
                        // it again on every recomposition.
                        amountOfChargingWallet = it
                    },
                    textStyle = AppTypography().title15.copy(
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    ),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number
                    ),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = AppInfoManager.accentColor,
                        unfocusedBorderColor = AppColors().moreButtonsD3D3D3
                    )
                )
            }

            // While loading, the spinner takes the button's place, so the request cannot be
            // started twice from this sheet.
            if (loading) {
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
                // The click sets loading first, then notifies the caller, then requests billing
                // info. The reply is handled by the billing branch near the top of this function.
                Button(
                    modifier = Modifier
                        .padding(start = 15.dp, end = 15.dp),
                    onClick = {
                        loading = true
                        onChargingClicked()
                        billingViewModel.billingInfo(profileInfo.id)
                    },
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppInfoManager.accentColor
                    ),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // The label content receives the button's row scope, so it is laid out inside
                    // the button's row.
                    ComposableSingletonsChargingWalletBottomSheetKt.chargingWalletButtonLabel(this)
                }
            }
        }
    }

}
