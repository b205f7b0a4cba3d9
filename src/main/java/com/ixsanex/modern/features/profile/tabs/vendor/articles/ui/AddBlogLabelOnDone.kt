/*
 * Handles the keyboard action of the label field: it appends the typed label to the shared label
 * list, then resets the label text.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class AddBlogLabelOnDone(
    private val listOfBlogLabelsState: MutableState<SnapshotStateList<String>>,
    private val articleLabelState: MutableState<String>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // The label is read before setArticleLabel runs on the next line, so the typed text is
        // what gets added, not the reset value.
        listOfBlogLabels(listOfBlogLabelsState).add(articleLabel(articleLabelState))
        setArticleLabel(articleLabelState, "")
    }
}
