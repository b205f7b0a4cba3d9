/*
 * Text-change callback that forwards each new string to setActiveUntil for the held state, without
 * parsing it.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class SetActiveUntilLambda(
    private val activeUntil: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        setActiveUntil(activeUntil, it)
    }

}
