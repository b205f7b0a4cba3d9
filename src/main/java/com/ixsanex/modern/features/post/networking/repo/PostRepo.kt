/*
 * Fetches a post's details or comments through PostService, sending the id as PostIdInput and
 * returning a Result.
 */
package com.ixsanex.modern.features.post.networking.repo

import com.ixsanex.modern.features.post.networking.model.PostDetailsModel
import com.ixsanex.modern.features.post.networking.model.PostIdInput
import com.ixsanex.modern.features.post.networking.service.PostService
import com.ixsanex.modern.features.product.networking.model.CommentsModel

internal class PostRepo(private val postService: PostService) {

    /**
     * runCatching catches any exception thrown by the service call and returns it as a failure
     * instead of rethrowing it.
     */
    suspend fun postDetails(postId:String): Result<PostDetailsModel> = runCatching {
        postService.getPostDetails(PostIdInput(
            postId = postId
        ))
    }

    suspend fun postComments(postId:String): Result<CommentsModel> = runCatching {
        postService.getPostComments(PostIdInput(
            postId = postId
        ))
    }

}
