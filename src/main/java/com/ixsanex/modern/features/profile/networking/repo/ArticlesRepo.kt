/*
 * Wraps three ArticlesService calls so each returns a Result instead of throwing: runCatching
 * turns any exception the service call raises into Result.failure. Every call passes the value
 * from AuthenticationHelper.setHeader() along with its own arguments, so callers supply only
 * article data, paging or an id.
 */
package com.ixsanex.modern.features.profile.networking.repo

import com.ixsanex.modern.common.AuthenticationHelper
import com.ixsanex.modern.features.profile.networking.model.AddNewArticlesInputs
import com.ixsanex.modern.features.profile.networking.model.ArticleDetailModel
import com.ixsanex.modern.features.profile.networking.model.MyyArticlesModel
import com.ixsanex.modern.features.profile.networking.model.RegisterProductModel
import com.ixsanex.modern.features.profile.networking.service.ArticlesService

class ArticlesRepo(private val articlesService: ArticlesService) {


    /**
     * Adding and updating both go through the single addNewArticle call; the inputs object is
     * forwarded unchanged.
     */
    suspend fun addOrUpdateArticles(addNewArticlesInputs: AddNewArticlesInputs):
            Result<RegisterProductModel> =
        runCatching {
            articlesService.addNewArticle(
                AuthenticationHelper.setHeader(),
                addNewArticlesInputs
            )
        }

    suspend fun userArticles(page: Int, search: String?): Result<MyyArticlesModel> = runCatching {
        // Page size is fixed at 20, and a null search is passed through as given.
        articlesService.getMyArticles(page, 20, search, AuthenticationHelper.setHeader())
    }


    suspend fun articleDetails(id: String): Result<ArticleDetailModel> =
        runCatching {
            articlesService.articleDetails(AuthenticationHelper.setHeader(), id)
        }


}
