/*
 * Predicate that is true only for a string exactly equal to the stored label.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

class BlogLabelMatches(
    private val label: String
) : (String) -> Boolean {
    override fun invoke(it: String): Boolean = it == label
}
