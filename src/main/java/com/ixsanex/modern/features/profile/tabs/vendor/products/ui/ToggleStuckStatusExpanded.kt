/*
 * Click handler that flips the stuck-status dropdown's expanded flag, opening it when closed and
 * closing it when open.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class ToggleStuckStatusExpanded(
    private val expandedStuckStatus: MutableState<Boolean>,
) :
    Function0<Unit> {
    override fun invoke() {
        expandedStuckStatus.value = !expandedStuckStatus.value
    }
}
