/*
 * Callback that opens the lesson status menu by passing its held state and true to
 * setExpandedLessonStatus.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class ExpandLessonStatusAction(
    private val expandedLessonStatus: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        AddNewLessonBottomSheetHelpers.setExpandedLessonStatus(expandedLessonStatus, true)
    }
}
