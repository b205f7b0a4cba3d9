/*
 * Forwards each new value of the label text field to articleLabelState through setArticleLabel,
 * for use as an onValueChange callback.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.runtime.MutableState

class ArticleLabelChangeHandler(
    private val articleLabelState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        setArticleLabel(articleLabelState, it)
    }
}
