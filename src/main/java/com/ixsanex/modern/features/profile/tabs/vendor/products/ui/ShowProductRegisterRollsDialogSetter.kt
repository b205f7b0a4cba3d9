/*
 * Sets the held Boolean state to true when invoked; repeated calls leave it true.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class ShowProductRegisterRollsDialogSetter(
	private val showProductRegisterRollsDialog: MutableState<Boolean>
) : () -> Unit {
	override fun invoke() {
		showProductRegisterRollsDialog.value = true
	}
}
