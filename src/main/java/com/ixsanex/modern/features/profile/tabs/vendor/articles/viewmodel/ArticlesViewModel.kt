/*
 * Tracks three separate request states for vendor articles: the user's article list, the result of
 * adding or updating an article, and one article's detail. Each request method first sets its flow
 * to Loading, then calls the repository and stores Success or Error from its onSuccess and
 * onFailure callbacks. Screens collect the read-only StateFlows, and the reset methods put flows
 * back to NotLoading so a reopened screen does not show an earlier result.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.di.DiProfile
import com.ixsanex.modern.features.profile.networking.model.AddNewArticlesInputs
import com.ixsanex.modern.features.profile.networking.model.ArticleDetailModel
import com.ixsanex.modern.features.profile.networking.model.MyyArticlesModel
import com.ixsanex.modern.features.profile.networking.model.RegisterProductModel
import com.ixsanex.modern.features.profile.networking.repo.ArticlesRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ArticlesViewModel : InstanceKeeper.Instance {

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * With Unconfined, a launch runs on the caller's thread up to its first suspension, so Loading
     * is already set by the time a request method returns.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)

    //di
    private val articlesRepo = DiProfile.articlesRepo()


    //all user articles
    private val _userArticles = MutableStateFlow<Loadable<MyyArticlesModel>>(Loadable.NotLoading)
    val userArticles = _userArticles.asStateFlow()

    /**
     * Page defaults to 1 and search to none; overlapping calls are not cancelled, so whichever
     * repository call finishes last sets the final state.
     */
    fun allUserArticles(paged: Int = 1, search: String? = null) = viewModelScope.launch {
        _userArticles.value = Loadable.Loading
        articlesRepo
            .userArticles(page = paged, search = search)
            .onSuccess { _userArticles.value = Loadable.Success(it) }
            .onFailure { _userArticles.value = Loadable.Error(it) }
    }

    fun resetUserArticles() {
        _userArticles.value = Loadable.NotLoading
    }

    //add or update article
    private val _registerArticles = MutableStateFlow<Loadable<RegisterProductModel>>(Loadable.NotLoading)
    val registerArticles = _registerArticles.asStateFlow()

    fun addOrUpdateUserArticles(addNewArticlesInputs: AddNewArticlesInputs) = viewModelScope.launch {
        _registerArticles.value = Loadable.Loading
        articlesRepo
            .addOrUpdateArticles(addNewArticlesInputs)
            .onSuccess { _registerArticles.value = Loadable.Success(it) }
            .onFailure { _registerArticles.value = Loadable.Error(it) }
    }

    // article detail
    private val _articleDetail = MutableStateFlow<Loadable<ArticleDetailModel>>(Loadable.NotLoading)
    val articleDetail = _articleDetail.asStateFlow()

    fun articleDetail(id: String) = viewModelScope.launch {
        _articleDetail.value = Loadable.Loading
        articlesRepo
            .articleDetails(id)
            .onSuccess { _articleDetail.value = Loadable.Success(it) }
            .onFailure { _articleDetail.value = Loadable.Error(it) }
    }

    /**
     * Clears the save result along with the detail, so the next edit starts without an earlier
     * save's Success still in the flow.
     */
    fun resetArticleDetail() {
        _articleDetail.value = Loadable.NotLoading
        _registerArticles.value = Loadable.NotLoading
    }

}
