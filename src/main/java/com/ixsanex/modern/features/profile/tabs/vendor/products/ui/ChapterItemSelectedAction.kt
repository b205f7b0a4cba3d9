/*
 * Builds a callback that stores the tapped chapter item as the selection, then sets the
 * add-chapter sheet flag, so the selection is set first.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import com.ixsanex.modern.features.profile.networking.model.ChaptersModel

fun chapterItemSelectedAction(
    selectedChapterItem: MutableState<ChaptersModel.Data.Item?>,
    showAddNewChapterBottomSheet: MutableState<Boolean>
) = { item: ChaptersModel.Data.Item ->
    selectedChapterItem.value = item
    showAddNewChapterBottomSheet.value = true
}
