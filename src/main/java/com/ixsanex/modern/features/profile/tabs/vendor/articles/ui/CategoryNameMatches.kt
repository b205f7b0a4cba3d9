/*
 * Predicate over SelectedCategorize entries that compares only categoryName with the given name;
 * categoryId is never looked at.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import com.ixsanex.modern.features.profile.tabs.vendor.products.ui.SelectedCategorize

class CategoryNameMatches(
    private val productName: String
) : (SelectedCategorize) -> Boolean {
    override fun invoke(it: SelectedCategorize): Boolean = it.categoryName == productName
}
