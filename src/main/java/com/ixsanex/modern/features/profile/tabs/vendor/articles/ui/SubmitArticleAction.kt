/*
 * Validates the article form and hands it to ArticlesViewModel for creation or update. If the
 * title, the labels or the selected categories are empty, it only raises the fill-all-fields flag,
 * which hideFillAllFieldsMessageAfterDelay can later clear. Otherwise it builds
 * AddNewArticlesInputs from the current values of all the form states and passes it to
 * addOrUpdateUserArticles.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.ixsanex.modern.features.profile.networking.model.AddNewArticlesInputs
import com.ixsanex.modern.features.profile.tabs.vendor.articles.viewmodel.ArticlesViewModel
import com.ixsanex.modern.features.profile.tabs.vendor.products.ui.SelectedCategorize

class SubmitArticleAction(
    private val articlesViewModel: ArticlesViewModel,
    private val postId: String,
    private val articleTitleState: MutableState<String>,
    private val listOfBlogLabelsState: MutableState<SnapshotStateList<String>>,
    private val selectedCategorizeState: MutableState<SnapshotStateList<SelectedCategorize>>,
    private val showMessageFillAllTheFieldsState: MutableState<Boolean>,
    private val articleDescriptionState: MutableState<String>,
    private val articlePosterIdState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The description and poster id are not checked here. isEmpty also accepts whitespace, so
        // a title of a single space passes.
        if (
            articleTitle(articleTitleState).isEmpty() ||
            listOfBlogLabels(listOfBlogLabelsState).isEmpty() ||
            selectedCategorizeList(selectedCategorizeState).isEmpty()
        ) {
            setShowMessageFillAllTheFields(showMessageFillAllTheFieldsState, true)
            // Returning here means no request is made and no form state other than the flag
            // changes.
            return
        }

        articlesViewModel.addOrUpdateUserArticles(
            addNewArticlesInputs = AddNewArticlesInputs(
                postId = postId,
                title = articleTitle(articleTitleState),
                content = articleDescription(articleDescriptionState),
                cats = selectedCategorizeList(selectedCategorizeState).map { it.categoryId },
                tags = listOfBlogLabels(listOfBlogLabelsState),
                imageId = articlePosterIdState.value
            )
        )
    }
}
