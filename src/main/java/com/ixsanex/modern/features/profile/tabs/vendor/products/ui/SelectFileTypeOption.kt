/*
 * Callback bound to one file type option, holding the option's string s, its position index and
 * three shared states that it hands to setters when invoked.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class SelectFileTypeOption(
    private val s: String,
    private val index: Int,
    private val productType: MutableState<String>,
    private val selectedFileTypeIndex: MutableState<Int>,
    private val expandedFileType: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        setProductType(productType, s)
        FileTypeFieldState.setSelectedFileTypeIndex(selectedFileTypeIndex, index)
        // This call comes last, after the type and index setters have run.
        FileTypeFieldState.setExpandedFileType(expandedFileType, false)
    }
}
