package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class PagesCountOrTotalTimeChangeAction(
    private val pagesCountOrTotalTimeDelegate: MutableState<String>,
) : Function1<String, Unit> {
    /**
     * Raw text, sent unchanged as pageCount on submit.
     */
    override fun invoke(data: String) {
        pagesCountOrTotalTimeDelegate.value = data
    }
}
