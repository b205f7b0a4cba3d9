/*
 * Describes the JSON body for creating an order, where kotlinx.serialization maps each Kotlin
 * property to a snake_case key through SerialName and reuses the billing, shipping, line item and
 * metadata types nested in CreateOrderModel.
 */
package com.ixsanex.modern.features.profile.networking.model

import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel.Billing
import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel.LineItem
import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel.MetaData
import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel.Shipping
import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel.ShippingLine
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so callers set only what they need; with the
 * default Json settings, encodeDefaults is off and those null fields are left out of the output.
 */
@Serializable
data class CreateOrderInput(
    val billing: Billing? = null,
    @SerialName("fee_lines") val feeLines: List<FeeLine>? = null,
    @SerialName("line_items") val lineItems: List<LineItem>? = null,
    @SerialName("coupon_lines") val couponLines: List<CouponLine>? = null,
    @SerialName("meta_data") val metaData: List<MetaData>? = null,
    @SerialName("payment_method") val paymentMethod: String? = null,
    @SerialName("payment_method_title") val paymentMethodTitle: String? = null,
    @SerialName("set_paid") val setPaid: Boolean? = null,
    val shipping: Shipping? = null,
    @SerialName("shipping_lines") val shippingLines: List<ShippingLine>? = null
) {
    /**
     * Only a code is sent for each coupon line.
     */
    @Serializable
    data class CouponLine (
        val code: String? = null
    )

    /**
     * Money fields are Strings, so the values are encoded exactly as given, with no number
     * formatting.
     */
    @Serializable
    data class FeeLine (
        val total: String? = null,
        val name: String? = null,
        val amount: String? = null,
        @SerialName("total_tax") val totalTax: String? = null
    )
}
