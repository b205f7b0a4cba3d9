/*
 * Returns the index of the last visible list item from the current layout, or 0 when none is
 * visible.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.foundation.lazy.LazyListState

internal class LastVisibleItemIndex(private val scrollState: LazyListState) : Function0<Int> {
    override fun invoke(): Int {
        return scrollState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
    }
}
