/*
 * Callback object that passes each entered chapter index string, still unparsed, to
 * setChapterIndex with its held state.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class ChapterIndexChange(private val chapterIndexDelegate: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        setChapterIndex(chapterIndexDelegate, it)
    }
}
