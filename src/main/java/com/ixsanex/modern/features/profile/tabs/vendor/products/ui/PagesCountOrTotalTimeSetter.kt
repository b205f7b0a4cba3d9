package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

/**
 * Optional text sent as pageCount on submit without parsing. Empty is allowed.
 */
internal class PagesCountOrTotalTimeSetter(
    private val pagesCountOrTotalTime: MutableState<String>
) : (String) -> Unit {

    override fun invoke(it: String) {
        pagesCountOrTotalTime.value = it
    }
}
