/*
 * Shows a category's name as plain Text, as a composable function object usable wherever a
 * composable lambda is expected.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel

internal class CategoryItemLabel(

	private val category: CategoriesModel.Data

) : @Composable () -> Unit {

	@Composable
	override fun invoke() {

		Text(category.name)

	}

}
