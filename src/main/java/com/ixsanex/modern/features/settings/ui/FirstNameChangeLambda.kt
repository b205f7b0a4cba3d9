/*
 * Forwards each String it receives to setFname, together with the MutableState it was built with.
 */
package com.ixsanex.modern.features.settings.ui

import androidx.compose.runtime.MutableState

private class FirstNameChangeLambda(
    private val `$fname$delegate`: MutableState<String>
) : Function1<String, Unit> {
    override operator fun invoke(it: String) {
        setFname(`$fname$delegate`, it)
    }
}
