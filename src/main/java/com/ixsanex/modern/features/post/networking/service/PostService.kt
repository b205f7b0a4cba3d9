/*
 * Declares two suspend POST endpoints that each send a PostIdInput body and decode the response
 * into a model.
 */
package com.ixsanex.modern.features.post.networking.service

import com.ixsanex.modern.features.post.networking.model.PostDetailsModel
import com.ixsanex.modern.features.post.networking.model.PostIdInput
import com.ixsanex.modern.features.product.networking.model.CommentsModel

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.POST

interface PostService {
    @POST("posts/details")
    suspend fun getPostDetails(@Body params: PostIdInput): PostDetailsModel

    /**
     * The comments endpoint returns CommentsModel from the product feature's model package.
     */
    @POST("comments/get")
    suspend fun getPostComments(@Body params: PostIdInput): CommentsModel
}
