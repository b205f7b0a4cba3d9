package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

/**
 * Click handler that only opens the register-rolls dialog and never closes it.
 */
internal class ShowRegisterRollsDialogAction(

	private val showRollsDialogState: MutableState<Boolean>

) : () -> Unit {

	override fun invoke() {

		setShowProductRegisterRollsDialog(showRollsDialogState, true)

	}

}
