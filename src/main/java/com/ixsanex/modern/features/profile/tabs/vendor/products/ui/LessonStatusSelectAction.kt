/*
 * Click handler for one status menu entry: it stores the entry's text and position in the shared
 * states, then collapses the menu.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class LessonStatusSelectAction(
    private val s: String,
    private val index: Int,
    private val lessonStatus: MutableState<String>,
    private val selectedLessonStatusIndex: MutableState<Int>,
    private val expandedLessonStatus: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setLessonStatus(lessonStatus, s)
        // SaveLessonAction later sends "free" for index 0 and "vip" for any other index.
        AddNewLessonBottomSheetHelpers.setSelectedLessonStatusIndex(
            selectedLessonStatusIndex,
            index,
        )
        AddNewLessonBottomSheetHelpers.setExpandedLessonStatus(
            expandedLessonStatus,
            false,
        )
    }
}
