/*
 * Callback that takes a string and passes it, with its held state, to setFileSize.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class UpdateFileSize(
    private val state: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        setFileSize(state, it)
    }
}
