/*
 * Builds a callback that records the chapter id as current before raising the add-lesson sheet
 * flag.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

fun chapterForLessonAction(
    currentChapterId : MutableState<String?>,
    showAddNewLessonBottomSheet: MutableState<Boolean>
) = { chapterId: String ->
    currentChapterId.value = chapterId
    showAddNewLessonBottomSheet.value = true
}
