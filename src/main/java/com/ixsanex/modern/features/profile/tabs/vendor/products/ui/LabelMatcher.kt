/*
 * Equality predicate that matches strings exactly equal to the stored label.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

internal class LabelMatcher(private val label: String) : Function1<String, Boolean> {
    override fun invoke(it: String): Boolean {
        return it == label
    }
}
