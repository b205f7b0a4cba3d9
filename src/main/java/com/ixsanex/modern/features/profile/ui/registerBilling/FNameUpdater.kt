/*
 * Text-change callback that passes each new first-name input, with its held state, to writeFName.
 */
package com.ixsanex.modern.features.profile.ui.registerBilling

import androidx.compose.runtime.MutableState

internal class FNameUpdater(
    private val fNameState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        writeFName(fNameState, input)
    }
}
