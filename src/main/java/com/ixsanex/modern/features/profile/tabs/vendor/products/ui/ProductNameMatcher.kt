/*
 * Predicate that matches a selected product whose productName exactly equals the given name.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

internal class ProductNameMatcher(
    private val productName: String
) : (SelectedProducts) -> Boolean {

    override fun invoke(product: SelectedProducts) = product.productName == productName
}
