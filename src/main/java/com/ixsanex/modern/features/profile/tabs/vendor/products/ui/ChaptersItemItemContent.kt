/*
 * Renders one lesson row of a lazy list: invoke casts items[index] to a lesson and passes it to
 * LessonsItem with edit and delete callbacks. Each callback is wrapped in a small forwarding
 * object that is stored in the composer's slot table. A wrapper is rebuilt only when the caller
 * passes a different callback instance, so rows keep the same wrappers across recompositions while
 * the parent's callbacks stay the same. Rows whose scope and index are reported unchanged are
 * skipped.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.ixsanex.modern.features.profile.networking.model.ChaptersModel

import kotlin.jvm.functions.Function4

class ChaptersItemItemContent(
    private val items: List<Any?>,
    private val onEditeLessonClicked: (ChaptersModel.Data.Item.Lesson) -> Unit,
    private val onDeleteLessonClicked: (String) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        sourceInformation(composer, "C148@6730L22:LazyDsl.kt#428nma")
        // This uses the same change bookkeeping as the chapter row: bits 1-3 for scope and bits
        // 4-6 for index. 0b0100 means changed and 0b0010 means unchanged.
        if (changed and 0b1110 == 0) {
            dirty = dirty or if (composer.changed(scope)) 0b0100 else 0b0010
        }
        if (changed and 0b01110000 == 0) {
            dirty = dirty or if (composer.changed(index)) 0b00100000 else 0b00010000
        }
        if (dirty and 0b1011011011 != 0b10010010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
            }
            // Every entry must be a ChaptersModel.Data.Item.Lesson, or the cast throws.
            val lessonItem = items[index] as ChaptersModel.Data.Item.Lesson

            val onLessonClicked = run {
                val onEditeLessonClicked = onEditeLessonClicked
                composer.startReplaceableGroup(1969524695)
                // changedInstance compares the callback with the one seen on the last pass. A new
                // lambda from the parent forces a new wrapper, while the same instance reuses the
                // stored wrapper.
                val callbackChanged = composer.changedInstance(onEditeLessonClicked)
                var remembered = composer.rememberedValue()
                if (callbackChanged || remembered === Composer.Empty) {
                    remembered = ChaptersItemEditLesson(onEditeLessonClicked)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                remembered as ChaptersItemEditLesson
            }

            val onLessonDeleted = run {
                val onDeleteLessonClicked = onDeleteLessonClicked
                // A separate group key keeps the delete wrapper's slot apart from the edit
                // wrapper's.
                composer.startReplaceableGroup(1969524793)
                val callbackChanged = composer.changedInstance(onDeleteLessonClicked)
                var remembered = composer.rememberedValue()
                if (callbackChanged || remembered === Composer.Empty) {
                    remembered = ChaptersItemDeleteLesson(onDeleteLessonClicked)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                remembered as ChaptersItemDeleteLesson
            }

            composer.runComposable {
                LessonsItem(
                    lesson = lessonItem,
                    onEditeLessonClicked = onLessonClicked,
                    onDeleteLessonClicked = onLessonDeleted,
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
