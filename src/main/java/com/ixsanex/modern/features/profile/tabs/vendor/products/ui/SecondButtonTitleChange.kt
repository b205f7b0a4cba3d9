/*
 * Change callback that writes each edited title for the product's second button into its held
 * state.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class SecondButtonTitleChange(

	private val titleState: MutableState<String>

) : (String) -> Unit {

	override fun invoke(title: String) {

		setProductSecondButtonTitle(titleState, title)

	}

}
