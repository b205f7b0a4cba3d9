/*
 * Callback that takes a string and passes it, along with its held state, on to
 * setProductSecondButtonLink.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class UpdateProductSecondButtonLink(
    private val state: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        setProductSecondButtonLink(state, it)
    }
}
