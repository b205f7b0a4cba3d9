/*
 * Reports the index of the last item currently laid out in the list, or 0 when no items are
 * visible.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.ui

import androidx.compose.foundation.lazy.LazyListState

internal class LastVisibleIndexProvider(private val scrollState : LazyListState) : Function0<Int> {
        override fun invoke()
         = scrollState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
    }
