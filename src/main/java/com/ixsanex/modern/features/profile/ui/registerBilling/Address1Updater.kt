/*
 * Text-change callback that passes each new address1 input, with its held state, to writeAddress1.
 */
package com.ixsanex.modern.features.profile.ui.registerBilling

import androidx.compose.runtime.MutableState

internal class Address1Updater(
    private val address1State: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        writeAddress1(address1State, input)
    }
}
