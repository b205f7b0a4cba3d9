/*
 * Declares the Ktorfit client for the signed-in user's posts: a paged list, creating a post and
 * fetching one post's details. Every call is a POST that sends the caller's header map as request
 * headers, while paging, search and the post id travel as query parameters.
 */
package com.ixsanex.modern.features.profile.networking.service

import com.ixsanex.modern.features.profile.networking.model.AddNewArticlesInputs
import com.ixsanex.modern.features.profile.networking.model.ArticleDetailModel
import com.ixsanex.modern.features.profile.networking.model.MyyArticlesModel
import com.ixsanex.modern.features.profile.networking.model.RegisterProductModel
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.HeaderMap
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

interface ArticlesService {

    @POST("posts/me")
    suspend fun getMyArticles(
        @Query("paged") paged: Int,
        @Query("count") count: Int,
        @Query("search") search: String? = null,
        @HeaderMap userAuth: Map<String, String>
    ): MyyArticlesModel

    /**
     * The reply is decoded as RegisterProductModel, the same type ProductService returns when a
     * product is created.
     */
    @POST("posts/new")
    suspend fun addNewArticle(
        @HeaderMap userAuth: Map<String, String>,
        @Body addNewArticlesInputs: AddNewArticlesInputs
    ): RegisterProductModel

    @POST("posts/get")
    suspend fun articleDetails(
        @HeaderMap userAuth: Map<String, String>,
        @Query("post_id") articleId: String
    ): ArticleDetailModel

}
