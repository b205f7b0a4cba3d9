/*
 * Same flip as the expanded toggle, but for the dropdown flag: each call reads getExpandedDropDown
 * and writes back its negation.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class ToggleExpandedDropDownLambda(
    private val expandedDropDown: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setExpandedDropDown(expandedDropDown, !getExpandedDropDown(expandedDropDown))
    }

}
