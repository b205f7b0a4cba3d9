/*
 * Delegates ComponentContext to the given context and forwards back requests to the supplied
 * callback.
 */
package com.ixsanex.modern.features.profile.ui.notification

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel

class NotificationComponentImpl(
    private val componentContext: ComponentContext,
    private val onBackPressed: () -> Unit
) : NotificationComponent, ComponentContext by componentContext {
    /**
     * Each read asks instanceKeeper for the view model, which creates it on first access and
     * returns that same instance afterwards.
     */
    override val profileRemoteViewModel: ProfileRemoteViewModel
        get() {
            val profileRemoteViewModel: ProfileRemoteViewModel =
                instanceKeeper.getOrCreate { ProfileRemoteViewModel() }
            return profileRemoteViewModel
        }

    override fun onPopToBack() {
        onBackPressed()
    }
}
