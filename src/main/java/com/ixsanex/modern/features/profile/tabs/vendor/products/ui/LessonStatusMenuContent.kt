/*
 * Composable dropdown content that emits one full-width DropdownMenuItem for each entry of
 * listOfLessonStatus, in list order. Each item is labelled with a LessonStatusLabel for the entry
 * text. Its click handler is a LessonStatusSelectAction that shares the status text, selected
 * index and expanded states with the rest of the sheet.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

private class LessonStatusMenuContent(
    private val listOfLessonStatus: List<String>,
    private val lessonStatus: MutableState<String>,
    private val selectedLessonStatusIndex: MutableState<Int>,
    private val expandedLessonStatus: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(dropdownMenu: ColumnScope) {
        listOfLessonStatus.forEachIndexed { index, s ->
            val onClick = remember(s, index) {
                LessonStatusSelectAction(
                    s = s,
                    index = index,
                    lessonStatus = lessonStatus,
                    selectedLessonStatusIndex = selectedLessonStatusIndex,
                    expandedLessonStatus = expandedLessonStatus,
                )
            }

            DropdownMenuItem(
                text = { LessonStatusLabel(s = s)() },
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
