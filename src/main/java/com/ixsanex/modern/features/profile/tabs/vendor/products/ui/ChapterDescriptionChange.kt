/*
 * Wraps a MutableState as a (String) -> Unit callback that hands each new description text to
 * setChapterDescription.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class ChapterDescriptionChange(private val chapterDescriptionDelegate: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        setChapterDescription(chapterDescriptionDelegate, it)
    }
}
