/*
 * Predicate that matches a selected entry when its category name equals the given name exactly,
 * case included.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

internal class CategoryNameMatcher(

	private val productName: String

) : (SelectedCategorize) -> Boolean {

	override fun invoke(
		selected: SelectedCategorize
	): Boolean {

		return selected.categoryName ==
				productName

	}

}
