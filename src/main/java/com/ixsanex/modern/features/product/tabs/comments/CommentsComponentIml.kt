/*
 * Implements the comments component on a Decompose ComponentContext, delegating the context's
 * members to it and keeping its view models in the instance keeper so they outlive configuration
 * changes.
 */
package com.ixsanex.modern.features.product.tabs.comments

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.product.viewmodel.RemoteProductViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileViewModel

class CommentsComponentIml(componentContext: ComponentContext) : ComponentContext by componentContext,
    CommentsComponent {
    /**
     * This getter runs on every access, but getOrCreate returns the instance already kept for this
     * type, so the lambda builds a view model only the first time.
     */
    override val remoteProductViewModel: RemoteProductViewModel
        get() = instanceKeeper.getOrCreate { RemoteProductViewModel() }

    override val profileViewModel: ProfileViewModel
        get() = instanceKeeper.getOrCreate { ProfileViewModel() }

}
