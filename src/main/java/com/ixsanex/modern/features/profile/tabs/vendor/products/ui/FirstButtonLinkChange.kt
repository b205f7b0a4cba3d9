/*
 * Change callback that writes each edited link for the product's first button into its held state.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class FirstButtonLinkChange(

	private val linkState: MutableState<String>

) : (String) -> Unit {

	override fun invoke(link: String) {

		setProductFirstButtonLink(linkState, link)

	}

}
