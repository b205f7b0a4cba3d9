/*
 * Forwards each String it receives to setAddress, together with the MutableState it was built
 * with.
 */
package com.ixsanex.modern.features.settings.ui

import androidx.compose.runtime.MutableState

private class AddressChangeLambda(
    private val `$address$delegate`: MutableState<String>
) : Function1<String, Unit> {
    override operator fun invoke(it: String) {
        setAddress(`$address$delegate`, it)
    }
}
