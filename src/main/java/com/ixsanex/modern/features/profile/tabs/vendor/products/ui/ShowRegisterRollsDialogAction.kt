/*
 * Callback with no arguments: each call passes its held boolean state and true to
 * setShowProductRegisterRollsDialog.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class ShowRegisterRollsDialogAction(
    private val state: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        setShowProductRegisterRollsDialog(state, true)
    }
}
