/*
 * Loads one post's details and its comments on separate coroutines and exposes each result as a
 * Loadable state flow for the UI to observe. Both flows start as Loading; each fetch replaces its
 * flow with Success holding the repository's value, or with Error holding the failure. The two
 * loads are independent, so callers may start either or both in any order.
 */
package com.ixsanex.modern.features.post.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.post.di.DiPost
import com.ixsanex.modern.features.post.networking.model.PostDetailsModel
import com.ixsanex.modern.features.post.networking.repo.PostRepo
import com.ixsanex.modern.features.product.networking.model.CommentsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PostViewModel : InstanceKeeper.Instance {
    /**
     * With the Unconfined dispatcher, each launched body runs on the calling thread until its
     * first suspension, so the repository call begins inside the getPostDetails or getPostComments
     * call itself.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)

    private val postRepo: PostRepo = DiPost.postRepo()

    private val _postDetails = MutableStateFlow<Loadable<PostDetailsModel>>(Loadable.Loading)
    val postDetails: StateFlow<Loadable<PostDetailsModel>> = _postDetails.asStateFlow()

    private val _postComments = MutableStateFlow<Loadable<CommentsModel>>(Loadable.Loading)
    val postComments: StateFlow<Loadable<CommentsModel>> = _postComments.asStateFlow()

    /**
     * Returns the launched Job so callers can wait for the fetch or cancel it.
     */
    fun getPostDetails(postId: String): Job = viewModelScope.launch{
        val response = postRepo.postDetails(postId = postId)

        if (response.isSuccess) {
            _postDetails.value = Loadable.Success(response.getOrNull()!!)
        }
        response.exceptionOrNull()?.let {
            _postDetails.value = Loadable.Error(it)
        }
    }

    fun getPostComments(postId: String): Job = viewModelScope.launch {
        val response = postRepo.postComments(postId)

        if (response.isSuccess) {
            _postComments.value = Loadable.Success(response.getOrNull()!!)
        }
        response.exceptionOrNull()?.let {
            _postComments.value = Loadable.Error(it)
        }
    }
}
