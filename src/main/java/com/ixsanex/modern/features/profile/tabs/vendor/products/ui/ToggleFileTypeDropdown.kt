/*
 * Flips the file-type menu's expanded flag, which FileTypeDropdownContent also clears on
 * selection.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class ToggleFileTypeDropdown(
    private val expandedFileType: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expandedFileType.value = !expandedFileType.value
    }
}
