/*
 * Text-change callback that passes each new phone input, with its held state, to writePhone.
 */
package com.ixsanex.modern.features.profile.ui.registerBilling

import androidx.compose.runtime.MutableState

internal class PhoneUpdater(
    private val phoneState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        writePhone(phoneState, input)
    }
}
