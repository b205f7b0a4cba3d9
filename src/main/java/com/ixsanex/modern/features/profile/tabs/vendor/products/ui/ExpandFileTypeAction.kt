/*
 * Callback with no arguments: each call passes its held boolean state and true to
 * FileTypeFieldState.setExpandedFileType.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class ExpandFileTypeAction(
    private val state: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        FileTypeFieldState.setExpandedFileType(state, true)
    }
}
