/*
 * Callback that flips the lesson status menu between open and closed: it reads the current
 * expanded value and writes its negation, so true becomes false.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class ToggleLessonStatusAction(
    private val expandedLessonStatus: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        AddNewLessonBottomSheetHelpers.setExpandedLessonStatus(
            expandedLessonStatus,
            !AddNewLessonBottomSheetHelpers.getExpandedLessonStatus(expandedLessonStatus),
        )
    }
}
