/*
 * Text-change callback that passes each new postal-code input, with its held state, to
 * writePostalCode.
 */
package com.ixsanex.modern.features.profile.ui.registerBilling

import androidx.compose.runtime.MutableState

internal class PostalCodeUpdater(
    private val postalCodeState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        writePostalCode(postalCodeState, input)
    }
}
