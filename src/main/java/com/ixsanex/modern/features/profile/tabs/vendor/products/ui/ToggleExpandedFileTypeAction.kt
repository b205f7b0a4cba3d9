/*
 * Reads the expanded flag through getExpandedFileType and passes its negation, computed as value
 * xor true (false gives true, true gives false), to setExpandedFileType.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class ToggleExpandedFileTypeAction(
    private val expandedFileType: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        FileTypeFieldState.setExpandedFileType(
            expandedFileType,
            (FileTypeFieldState.getExpandedFileType(expandedFileType) xor true),
        )
    }
}
