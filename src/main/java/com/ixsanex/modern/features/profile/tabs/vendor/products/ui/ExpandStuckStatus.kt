/*
 * Click handler that opens the stuck-status dropdown by setting its shared expanded flag to true.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class ExpandStuckStatus(
    private val expandedStuckStatus: MutableState<Boolean>,
) :
    Function0<Unit> {
    override fun invoke() {
        expandedStuckStatus.value = true
    }
}
