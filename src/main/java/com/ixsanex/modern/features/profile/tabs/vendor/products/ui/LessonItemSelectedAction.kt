/*
 * Builds a callback that stores the tapped lesson as the selection, then sets the add-lesson sheet
 * flag, so the selection is set first.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import com.ixsanex.modern.features.profile.networking.model.ChaptersModel

fun lessonItemSelectedAction(
    selectedLessonItem: MutableState<ChaptersModel.Data.Item.Lesson?>,
    showAddNewLessonBottomSheet: MutableState<Boolean>
) = { item: ChaptersModel.Data.Item.Lesson ->
    selectedLessonItem.value = item
    showAddNewLessonBottomSheet.value = true
}
