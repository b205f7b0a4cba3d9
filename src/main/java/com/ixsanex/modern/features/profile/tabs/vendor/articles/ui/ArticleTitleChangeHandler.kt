/*
 * Forwards each new value of the title text field to articleTitleState through setArticleTitle,
 * for use as an onValueChange callback.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.runtime.MutableState

class ArticleTitleChangeHandler(
    private val articleTitleState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        setArticleTitle(articleTitleState, it)
    }
}
