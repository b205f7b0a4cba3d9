/*
 * Renders the checkout summary screen for a shopping cart and turns a button press into an
 * order-creation request on OrderViewModel. The composable observes the view model's
 * createOrderForShoppingCard state. While that state is Loading, a spinner replaces the button. On
 * Success, the new order id goes to the caller, the order's pay page opens in the browser, and the
 * state is reset. Totals arrive as digit strings and are shown with Farsi digits and the toman
 * label, while the coupon text, order id, pay key and loading flag live in remembered local state.
 */
package com.ixsanex.modern.features.card.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.BasicInfoReader
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.extentions.convertEnglishDigitToFarsi
import com.ixsanex.modern.features.profile.db.mapper.UserShoppingCardModel
import com.ixsanex.modern.features.profile.networking.model.CreateOrderInput
import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.OrderViewModel
import com.ixsanex.modern.resources.formatNumber
import com.ixsanex.modern.resources.openUrlInBrowser
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

/**
 * orderStatus uses -1 for no message and 1, 2 or 3 for completed, pending or failed.
 * totalAmountOfPayment and totalPaying must be plain digit strings because they are parsed with
 * toLong. onOrderIdCreated receives the new order id before the browser is opened.
 */
@Composable
fun FinalizePurchase(
    orderStatus: Int,
    orderKey: String,
    isLoadingForRetrieveOrder: Boolean,
    orderViewModel: OrderViewModel,
    shoppingCard: List<UserShoppingCardModel>,
    billing: CreateOrderModel.Billing,
    shipping: CreateOrderModel.Shipping,
    totalAmountOfPayment: String,
    totalPaying: String,
    onBackPressed: () -> Unit,
    onOrderIdCreated: (Int) -> Unit
) {
    // remember keeps these values across recompositions but not across configuration changes, so
    // when the composable is recreated payOrderKey falls back to "-1" and orderId to -1.
    var coupon by remember { mutableStateOf("") }
    var orderId by remember { mutableStateOf(-1) }
    var payOrderKey by remember { mutableStateOf("-1") }
    var isLoading by remember { mutableStateOf(false) }

    // مدیریت نتیجه ایجاد سفارش
    val createdOrderState by orderViewModel.createOrderForShoppingCard.collectAsState()
    // This flag is reassigned from the view model state on every recomposition, so the true value
    // set in the button click lasts only until the next state emission.
    isLoading = createdOrderState is Loadable.Loading
    // This check runs during composition, so any recomposition that still saw Success would repeat
    // the callback and the browser launch; the reset at the end of the block is what moves the
    // state off Success.
    if (createdOrderState is Loadable.Success) {
        val successData = (createdOrderState as Loadable.Success<CreateOrderModel>).data
        orderId = successData.id
        payOrderKey = successData.orderKey
        // The base URL is joined directly to the path, so it must end with a slash: a base of
        // "B/", id 42 and key "k" give "B/checkout/order-pay/42/?pay_for_order=true&key=k".
        val baseUrl = BasicInfoReader.readConfigFile()
        onOrderIdCreated(orderId)
        openUrlInBrowser("${baseUrl.baseUrl}checkout/order-pay/$orderId/?pay_for_order=true&key=$payOrderKey")
        orderViewModel.resetCreateOrderShoppingCard()
    }

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .background(AppColors().whiteF6FEFF)
    ) {
        // نوار ابزار پرداخت
        CardToolbar(stringResource(SharedRes.strings.finalize_purchase), onBackPressed)

        // کارت نمایش جمع مبلغ و مبلغ قابل پرداخت
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp, top = 18.dp)
                .height(125.dp)
                .shadow(
                    elevation = 4.dp,
                    shape = RoundedCornerShape(8.dp)
                )
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors().white)
        ) {
            Column {
                // ردیف جمع مبلغ
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 12.dp, top = 12.dp, bottom = 18.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(SharedRes.strings.total_amount),
                        color = AppColors().title6E6E6E,
                        style = AppTypography().body14.copy(fontWeight = FontWeight.Bold),
                    )
                    // The parsed value is formatted and its digits converted to Farsi; an empty or
                    // non-numeric totalAmountOfPayment makes toLong throw NumberFormatException
                    // during composition.
                    Text(
                        text = "${
                            formatNumber(totalAmountOfPayment.toLong()).convertEnglishDigitToFarsi()
                        } ${stringResource(SharedRes.strings.toman)}",
                        color = AppColors().black201F20,
                        style = AppTypography().body14.copy(fontWeight = FontWeight.Bold),
                    )
                }

                // ردیف مبلغ قابل پرداخت
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(SharedRes.strings.total_paying),
                        color = AppColors().title6E6E6E,
                        style = AppTypography().body14.copy(fontWeight = FontWeight.Bold),
                    )
                    // This uses the same formatting as the total row, and totalPaying is also the
                    // value compared with "0" when the order is submitted.
                    Text(
                        text = "${
                            formatNumber(totalPaying.toLong()).convertEnglishDigitToFarsi()
                        } ${stringResource(SharedRes.strings.toman)}",
                        color = AppColors().black201F20,
                        style = AppTypography().body14.copy(fontWeight = FontWeight.Bold),
                    )
                }
            }
        }

        // فیلد کد تخفیف
        Box(
            Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            // The field only records text; the coupon is not checked here and is sent with the
            // order on the next button press.
            OutlinedTextField(
                value = coupon,
                onValueChange = { coupon = it },
                modifier = Modifier
                    .height(50.dp)
                    .width(220.dp),
                textStyle = AppTypography().body14.copy(fontWeight = FontWeight.Bold),
                label = {
                    Text(text = stringResource(SharedRes.strings.coupon_code))
                },
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppInfoManager.accentColor,
                    unfocusedBorderColor = AppColors().moreButtonsD3D3D3
                ),
                singleLine = true
            )
        }

        // متن وضعیت سفارش
        val orderStatusText = when (orderStatus) {
            -1 -> ""
            // The message templates are filled with payOrderKey, the key from the last successful
            // creation in this composition, which is still "-1" if none has happened.
            1 -> stringResource(SharedRes.strings.order_completed, payOrderKey)
            2 -> stringResource(SharedRes.strings.order_pending, payOrderKey)
            3 -> stringResource(SharedRes.strings.order_failed, payOrderKey)
            else -> ""
        }

        // Only status 1 is green; 2, 3 and any unmapped value use red.
        val statusColor = if (orderStatus == 1) AppColors().green1C9445 else AppColors().redDE284E

        // Any value other than -1, including an unmapped one such as 4, still emits a Text, but
        // its string is empty.
        if (orderStatus != -1) {
            Text(
                text = orderStatusText,
                modifier = Modifier.padding(16.dp),
                color = statusColor,
                style = AppTypography().body14.copy(fontWeight = FontWeight.Bold),
            )
        }

        // دکمه نهایی کردن خرید یا نمایش لودینگ
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The spinner replaces the button while either the local creation or the caller's
            // order retrieval is loading, so the order cannot be submitted again in that time.
            if (isLoading || isLoadingForRetrieveOrder) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp, bottom = 20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(30.dp),
                        color = AppInfoManager.accentColor
                    )
                }
            } else {
                // An empty coupon sends null rather than an empty list, while a coupon of only
                // spaces is not empty and is sent as typed. isPaid is true only when totalPaying
                // is exactly "0", so "00" gives false.
                Button(
                    onClick = {
                        isLoading = true
                        val couponLines = if (coupon.isEmpty()) null else listOf(
                            CreateOrderInput.CouponLine(code = coupon)
                        )
                        val lineItems = shoppingCard.map {
                            // Each cart entry becomes one line item built from its id and
                            // quantity; duplicate ids are not merged, and an empty cart yields an
                            // empty list.
                            CreateOrderModel.LineItem(
                                productId = it.id,
                                quantity = it.quantity
                            )
                        }
                        orderViewModel.createOrderForShoppingCard(
                            billing = billing,
                            shipping = shipping,
                            lineItems = lineItems,
                            couponLine = couponLines,
                            isPaid = totalPaying == "0"
                        )
                    },
                    modifier = Modifier
                        .padding(horizontal = 15.dp),
                    shape = RoundedCornerShape(8.dp),
                    contentPadding = PaddingValues(0.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor)
                ) {
                    Text(
                        text = stringResource(SharedRes.strings.paying),
                        modifier = Modifier.padding(vertical = 18.dp),
                        color = AppColors().white,
                        style = AppTypography().body14.copy(fontWeight = FontWeight.Bold),
                    )
                }
            }
        }
    }
}
