/*
 * Text-change callback that writes each new description string into the held description state
 * through setProductDescription.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class DescriptionChange(

	private val descriptionState: MutableState<String>

) : (String) -> Unit {

	override fun invoke(description: String) {

		setProductDescription(descriptionState, description)

	}

}
