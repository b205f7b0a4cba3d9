/*
 * Declares the contract of a post screen: a post view model, a shared post view model, an
 * observable stack of tab children, and calls for going back and for opening the details or
 * comments tab.
 */
package com.ixsanex.modern.features.post

import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.ixsanex.modern.features.post.tabs.details.DetailsComponent
import com.ixsanex.modern.features.post.viewmodel.PostSharedViewModel
import com.ixsanex.modern.features.post.viewmodel.PostViewModel
import com.ixsanex.modern.features.product.tabs.comments.CommentsComponent

interface PostComponent {
    val postViewModel: PostViewModel
    val postSharedViewModel: PostSharedViewModel
    val tabs: Value<ChildStack<*, PostTabs>>


    fun onBackPressed()
    fun openDetailsTab()
    fun openCommentsTab()

    /**
     * Sealed, so a when over a tab child can list just Details and Comments without an else
     * branch.
     */
    sealed interface PostTabs {
        data class Details(val component: DetailsComponent): PostTabs
        data class Comments(val component: CommentsComponent): PostTabs

    }

}
