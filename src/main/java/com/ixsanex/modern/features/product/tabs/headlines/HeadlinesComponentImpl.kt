/*
 * Implements the component by delegating ComponentContext and keeping both view models in its
 * instance keeper, so the screen gets the same instances on every access.
 */
package com.ixsanex.modern.features.product.tabs.headlines

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.product.viewmodel.RemoteProductViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileViewModel

class HeadlinesComponentImpl(componentContext: ComponentContext) :
    HeadlinesComponent, ComponentContext by componentContext {

    /**
     * getOrCreate keys by type, so the factory runs only on first access.
     */
    override val remoteProductViewModel: RemoteProductViewModel
        get() = instanceKeeper.getOrCreate { RemoteProductViewModel() }

    override val profileViewModel: ProfileViewModel
        get() = instanceKeeper.getOrCreate { ProfileViewModel() }
}
