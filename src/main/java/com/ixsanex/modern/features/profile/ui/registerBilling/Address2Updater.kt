/*
 * Text-change callback that passes each new address2 input, with its held state, to writeAddress2.
 */
package com.ixsanex.modern.features.profile.ui.registerBilling

import androidx.compose.runtime.MutableState

internal class Address2Updater(
    private val address2State: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        writeAddress2(address2State, input)
    }
}
