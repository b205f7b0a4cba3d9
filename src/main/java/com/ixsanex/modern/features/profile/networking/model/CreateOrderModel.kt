/*
 * Holds a WooCommerce order as kotlinx.serialization classes. The order nests the address, item,
 * meta and shipping-line types, and @SerialName maps their snake_case JSON keys onto camelCase
 * Kotlin names. The nested address types are also reused outside the order: CustomerModel takes
 * Billing and Shipping for a customer's addresses.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A WooCommerce (wc/v3) order. Every field has a default, so partial JSON decodes; the nested
 * Billing, Shipping, LineItem, MetaData and ShippingLine are also sent in CreateOrderInput, where
 * null fields are left out of the body.
 */
@Serializable
data class CreateOrderModel(
    val id: Int = 0,
    @SerialName("order_key") val orderKey: String = "",
    val number: String? = null,
    val status: String? = null,
    @SerialName("date_created") val dateCreated: String? = null,
    @SerialName("date_modified") val dateModified: String? = null,
    val total: String? = null,
    val billing: Billing? = null,
    val shipping: Shipping? = null,
    @SerialName("line_items") val lineItems: List<LineItem> = listOf(),
    @SerialName("meta_data") val metaData: List<MetaData> = listOf(),
    @SerialName("shipping_lines") val shippingLines: List<ShippingLine> = listOf()
) {
    /**
     * Billing address of the order; it is the only address type here with an email field, so a
     * customer's contact email travels with billing.
     */
    @Serializable
    data class Billing(
        @SerialName("first_name") val firstName: String? = null,
        @SerialName("last_name") val lastName: String? = null,
        val company: String? = null,
        @SerialName("address_1") val address1: String? = null,
        @SerialName("address_2") val address2: String? = null,
        val city: String? = null,
        val state: String? = null,
        val postcode: String? = null,
        val country: String? = null,
        val email: String? = null,
        val phone: String? = null
    )

    /**
     * Shipping address: the same keys as Billing except email, so a shipping address carries a
     * phone but no email.
     */
    @Serializable
    data class Shipping(
        @SerialName("first_name") val firstName: String? = null,
        @SerialName("last_name") val lastName: String? = null,
        val company: String? = null,
        @SerialName("address_1") val address1: String? = null,
        @SerialName("address_2") val address2: String? = null,
        val city: String? = null,
        val state: String? = null,
        val postcode: String? = null,
        val country: String? = null,
        val phone: String? = null
    )

    /**
     * Sent with productId and quantity only; the name and total come back in the order.
     */
    @Serializable
    data class LineItem(
        val id: Int? = null,
        val name: String? = null,
        @SerialName("product_id") val productId: Int? = null,
        val quantity: Int? = null,
        val total: String? = null
    )

    /**
     * A meta value may be any JSON; ValueSerializer reads it as text.
     */
    @Serializable
    data class MetaData(
        val id: Int? = null,
        val key: String? = null,
        @Serializable(with = ValueSerializer::class) val value: String? = null
    )

    /**
     * One shipping method on the order; total stays the string the server sends, so decoding does
     * no numeric parsing or rounding.
     */
    @Serializable
    data class ShippingLine(
        @SerialName("method_id") val methodId: String? = null,
        @SerialName("method_title") val methodTitle: String? = null,
        val total: String? = null
    )

    @Serializable
    data class Collection(
        val href: String? = null
    )
}
