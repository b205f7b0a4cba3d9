/*
 * Callback object that passes each new chapter title string to setChapterTitle together with its
 * held state.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class ChapterTitleChange(private val chapterTitleDelegate: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        setChapterTitle(chapterTitleDelegate, it)
    }
}
