/*
 * Renders one row of a lazy list of chapters: invoke casts items[index] to a chapter item and
 * hands it to ChaptersItem with five callbacks. The three callbacks built from MutableState
 * holders are stored in the composer's slot table on first composition and reused afterwards. The
 * two built from productsViewModel are rebuilt on every pass. The whole row is skipped when the
 * composer reports that both scope and index are unchanged.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.ixsanex.modern.features.profile.networking.model.ChaptersModel
import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel

import kotlin.jvm.functions.Function4

class AddingChapterAndLessonItemContent(
    private val items: List<Any?>,
    private val selectedChapterItemState: MutableState<Any?>,
    private val showAddNewChapterBottomSheetState: MutableState<Any?>,
    private val productsViewModel: ProductsViewModel,
    private val currentChapterIdState: MutableState<Any?>,
    private val showAddNewLessonBottomSheetState: MutableState<Any?>,
    private val selectedLessonItemState: MutableState<Any?>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        sourceInformation(composer, "C148@6730L22:LazyDsl.kt#428nma")
        // dirty records whether each parameter changed: bits 1-3 for scope and bits 4-6 for index.
        // When the caller left a slot at zero, the composer is asked and records 0b0100 for
        // changed or 0b0010 for the same value.
        if (changed and 0b1110 == 0) {
            dirty = dirty or if (composer.changed(scope)) 0b0100 else 0b0010
        }
        if (changed and 0b01110000 == 0) {
            dirty = dirty or if (composer.changed(index)) 0b00100000 else 0b00010000
        }
        // The row is skipped only if the masked bits read exactly 0b10010010 and the composer is
        // skipping. Example: changed = 0b10000000 with scope and index both the same gives dirty =
        // 0b10000000 | 0b0010 | 0b00010000 = 0b10010010, so skipToGroupEnd runs instead.
        if (dirty and 0b1011011011 != 0b10010010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
            }
            // Every entry must be a ChaptersModel.Data.Item, or the cast throws
            // ClassCastException.
            val item = items[index] as ChaptersModel.Data.Item

            val onChaptersItemClicked = run {
                val selectedChapterItemState = selectedChapterItemState
                val showAddNewChapterBottomSheetState = showAddNewChapterBottomSheetState
                // Each remembered callback sits in its own replaceable group with a distinct key,
                // so the three slots stay apart. The groups must keep this order across passes.
                composer.startReplaceableGroup(721318545)
                var remembered = composer.rememberedValue()
                // The slot is empty only on this row's first composition, so the callback is
                // created once and then reused.
                if (remembered === Composer.Empty) {
                    remembered = ChapterItemClickLambda(selectedChapterItemState, showAddNewChapterBottomSheetState)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                remembered as ChapterItemClickLambda
            }

            // This one is not remembered: a new wrapper around productsViewModel is created on
            // every pass, as is onChaptersItemDeleted.
            val onChapterTitleChanged = ChapterTitleChangedLambda(productsViewModel)
            val onAddLessonBottomSheetOpened = run {
                val currentChapterIdState = currentChapterIdState
                val showAddNewLessonBottomSheetState = showAddNewLessonBottomSheetState
                composer.startReplaceableGroup(721318998)
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = ShowLessonSheetLambda(currentChapterIdState, showAddNewLessonBottomSheetState)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                remembered as ShowLessonSheetLambda
            }

            val onEditLessonClicked = run {
                val selectedLessonItemState = selectedLessonItemState
                val showAddNewLessonBottomSheetState = showAddNewLessonBottomSheetState
                composer.startReplaceableGroup(721318832)
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = LessonItemClickLambda(selectedLessonItemState, showAddNewLessonBottomSheetState)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                remembered as LessonItemClickLambda
            }

            val onChaptersItemDeleted = ChapterDeleteLambda(productsViewModel)
            composer.runComposable {
                ChaptersItem(
                    item = item,
                    onChaptersItemClicked = onChaptersItemClicked,
                    onChapterTitleChanged = onChapterTitleChanged,
                    onLessonClicked = onAddLessonBottomSheetOpened,
                    onEditLessonClicked = onEditLessonClicked,
                    onChaptersItemDeleted = onChaptersItemDeleted,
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
