/*
 * Runs when a label chip's remove action fires. It removes the label from the shared list, and
 * removeAll drops every equal entry, so duplicates added by AddBlogLabelOnDone disappear together.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class RemoveBlogLabel(
    private val listOfBlogLabelsState: MutableState<SnapshotStateList<String>>
) : (String) -> Unit {
    override fun invoke(label: String) {
        listOfBlogLabels(listOfBlogLabelsState).removeAll(BlogLabelMatches(label))
    }
}
