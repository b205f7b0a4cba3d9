/*
 * Runs a post screen with two tabs, details and comments, as a Decompose child stack whose
 * configurations are saved through kotlinx serialization. Switching tabs brings the chosen
 * configuration to the front rather than pushing it again. The back action goes straight to the
 * parent callback. Both view models come from the instance keeper, so they outlive configuration
 * changes.
 */
package com.ixsanex.modern.features.post

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.post.tabs.details.DetailsComponentImpl
import com.ixsanex.modern.features.post.viewmodel.PostSharedViewModel
import com.ixsanex.modern.features.post.viewmodel.PostViewModel
import com.ixsanex.modern.features.post.viewmodel.SharedViewModelManager
import com.ixsanex.modern.features.product.tabs.comments.CommentsComponentIml
import kotlinx.serialization.Serializable

class PostComponentImpl(
    componentContext:ComponentContext,
    private val onBackClicked: () -> Unit
): PostComponent, ComponentContext by componentContext {

    /**
     * The getter calls getOrCreate on every access, but the instance keeper keys the entry by type
     * and returns the stored instance after the first call.
     */
    override val postViewModel: PostViewModel
        get() = instanceKeeper.getOrCreate { PostViewModel() }

    override val postSharedViewModel: PostSharedViewModel
        get() = instanceKeeper.getOrCreate { SharedViewModelManager.postSharedViewModel() }

    private val navigation = StackNavigation<PostTabsConfig>()

    /**
     * With handleBackButton false the stack never pops a tab on back; back goes only through
     * onBackPressed. The screen opens on Details.
     */
    private val _tabs: Value<ChildStack<PostTabsConfig, PostComponent.PostTabs>> = childStack(
        source = navigation,
        serializer = PostTabsConfig.serializer(),
        initialConfiguration = PostTabsConfig.Details,
        key = PAGE_KEY_POST_TABS,
        handleBackButton = false,
        childFactory = ::createChildPageFactor
    )
    override val tabs: Value<ChildStack<*, PostComponent.PostTabs>>
        get() = _tabs

    private fun createChildPageFactor(
        conf: PostTabsConfig,
        componentContext: ComponentContext
    ): PostComponent.PostTabs =
        when (conf) {
            // Each tab gets a new component built on the child context that the stack supplies.
            PostTabsConfig.Comments -> PostComponent.PostTabs.Comments(CommentsComponentIml(componentContext))
            PostTabsConfig.Details -> PostComponent.PostTabs.Details(
                DetailsComponentImpl(componentContext,)
            )
        }

    override fun openDetailsTab() {
        // bringToFront moves an existing Details entry to the top or adds one, so each tab sits in
        // the stack at most once.
        navigation.bringToFront(PostTabsConfig.Details)
    }

    override fun openCommentsTab() {
        navigation.bringToFront(PostTabsConfig.Comments)
    }

    override fun onBackPressed() {
        onBackClicked.invoke()
    }

    @Serializable
    sealed class PostTabsConfig{
        @Serializable
        data object Details : PostTabsConfig()
        @Serializable
        data object Comments : PostTabsConfig()

    }
}
