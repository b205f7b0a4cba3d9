/*
 * Callback that takes a string and passes it, along with its held state, to setFileAuthor.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class UpdateFileAuthor(
    private val state: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        setFileAuthor(state, it)
    }
}
