/*
 * Holds string constants that are compared against values the store API sends.
 */
package com.ixsanex.modern.common

object AppConstants {
    /** WooCommerce coupon `discount_type` for a percentage discount. */
    const val DISCOUNT_PERCENTAGE = "percent"
}
