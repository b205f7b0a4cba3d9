/*
 * Reads the index of the last visible list item from the current layout, giving 0 when nothing is
 * visible.
 */
package com.ixsanex.modern.features.search.ui

import androidx.compose.foundation.lazy.LazyListState

private class SearchResultLastVisibleIndex(
    private val scrollState: LazyListState
) : Function0<Int> {

    override fun invoke(): Int {
        return scrollState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
    }
}
