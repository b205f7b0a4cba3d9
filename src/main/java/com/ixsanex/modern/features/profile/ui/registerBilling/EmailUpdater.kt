/*
 * Text-change callback that passes each new email input, with its held state, to writeEmail.
 */
package com.ixsanex.modern.features.profile.ui.registerBilling

import androidx.compose.runtime.MutableState

internal class EmailUpdater(
    private val emailState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        writeEmail(emailState, input)
    }
}
