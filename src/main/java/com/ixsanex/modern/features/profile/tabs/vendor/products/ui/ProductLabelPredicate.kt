/*
 * A predicate that is true only for strings equal to the held label.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

internal class ProductLabelPredicate(private val label: String) : Function1<String, Boolean> {
    override fun invoke(it: String): Boolean {
        return it == label
    }
}
