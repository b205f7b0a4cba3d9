/*
 * Declares the product screen's HTTP API as a Ktorfit interface: Ktorfit generates the
 * implementation, and every method here is a suspending POST to a path relative to the configured
 * base URL. Identifiers travel either as a serialized body model or as query parameters. Most
 * calls also take a map whose entries are sent as request headers, so callers supply auth headers
 * on each call. Typed returns are deserialized from the response body.
 */
package com.ixsanex.modern.features.product.networking.service

import com.ixsanex.modern.features.product.networking.model.CheckUserAccessModel
import com.ixsanex.modern.features.product.networking.model.CommentsModel
import com.ixsanex.modern.features.product.networking.model.PostOrProductIdInputModel
import com.ixsanex.modern.features.product.networking.model.ProductArticlesModel
import com.ixsanex.modern.features.product.networking.model.ProductAuthorModel
import com.ixsanex.modern.features.product.networking.model.RateProductInputModel
import com.ixsanex.modern.features.product.networking.model.RatingModel
import com.ixsanex.modern.features.product.networking.model.SendCommentInputs
import com.ixsanex.modern.features.profile.networking.model.ProfileModel
import com.ixsanex.modern.features.profile.networking.model.StatsModel
import de.jensklingenberg.ktorfit.Response
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.HeaderMap
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

interface ProductService {

    @POST("posts/articles")
    suspend fun getProductArticles(
        @Body postOrProductIdInputModel: PostOrProductIdInputModel,
        @HeaderMap header: Map<String, String>
    ):ProductArticlesModel


    @POST("posts/author")
    suspend fun getProductAuthor(
        @Body postOrProductIdInputModel: PostOrProductIdInputModel,
        @HeaderMap header: Map<String, String>
    ):ProductAuthorModel

    /**
     * The vendor id goes into the `id` query parameter, and the map's entries become headers.
     */
    @POST("user/stats")
    suspend fun getStats(
        @Query("id") vendorId: String,
        @HeaderMap params: Map<String, String>
    ): StatsModel

    @POST("user/access")
    suspend fun checkUserAccess(
        @Query("post_id") postId: Int,
        @HeaderMap header: Map<String, String>
    ): CheckUserAccessModel

    /**
     * Wrapped in Response so the caller can check the HTTP status and read the body itself,
     * instead of receiving only a parsed model.
     */
    @POST("user/profile/get")
     suspend fun getProfile(
        @HeaderMap userAuth: Map<String, String>
    ): Response<ProfileModel>

    /**
     * There is no return type, so nothing is decoded from the reply and only completion is
     * observable; addToBookmark and sendComment work the same way.
     */
    @POST("products/ref")
    suspend fun getProductRef(
        @Query("id") productId: String,
        @HeaderMap userAuth: Map<String, String>
    )

    @POST("bookmark/add")
    suspend fun addToBookmark(
        @Query("post_id") postId: Int,
        @HeaderMap header: Map<String, String>
    )

    /**
     * Unlike most calls here, this one and sendComment take no header map, so no per-call headers
     * are attached.
     */
    @POST("comments/get")
    suspend fun getPostComments(
        @Body postOrProductIdInputModel: PostOrProductIdInputModel,
    ): CommentsModel

     @POST("posts/rate")
     suspend fun rateProduct(
         @Body rateProductInputModel: RateProductInputModel,
         @HeaderMap header: Map<String, String>
     ):RatingModel

    @POST("comments/new")
    suspend fun sendComment(
        @Body params: SendCommentInputs
    )

}
