/*
 * Callback that takes a string and passes it, along with its held state, to setFileFormat.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class UpdateFileFormat(
    private val state: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        setFileFormat(state, it)
    }
}
