/*
 * Handler that opens a dropdown by setting the shared expanded flag to true.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class ExpandDropdown(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = true
    }
}
