/*
 * Text-change callback that passes each new last-name input, with its held state, to writeLName.
 */
package com.ixsanex.modern.features.profile.ui.registerBilling

import androidx.compose.runtime.MutableState

internal class LNameUpdater(
    private val lNameState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        writeLName(lNameState, input)
    }
}
