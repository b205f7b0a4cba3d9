/*
 * Click handler that sets the flag for showing the product register rolls dialog to true; this
 * class never sets it back to false.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.runtime.MutableState

class ShowProductRegisterRollsDialogAction(
    private val showProductRegisterRollsDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowProductRegisterRollsDialog(showProductRegisterRollsDialogState, true)
    }
}
