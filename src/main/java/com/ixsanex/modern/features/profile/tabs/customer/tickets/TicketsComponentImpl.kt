/*
 * Provides the tickets screen's view models through the Decompose component context that it
 * delegates to. Each view model is stored in the instance keeper, so repeated calls and
 * configuration changes reuse one instance per type.
 */
package com.ixsanex.modern.features.profile.tabs.customer.tickets

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.profile.tabs.customer.tickets.viewmodel.TicketsViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileSharedViewModel
import com.ixsanex.modern.features.profile.viewmodel.SharedViewModelManager

class TicketsComponentImpl(
    componentContext: ComponentContext
) : ComponentContext by componentContext, TicketsComponent {

    override fun getTicketsViewModel(): TicketsViewModel =
        instanceKeeper.getOrCreate { TicketsViewModel() }

    override fun getProfileSharedViewModel(): ProfileSharedViewModel =
        instanceKeeper.getOrCreate {
            // The manager is asked only when this keeper holds no ProfileSharedViewModel yet, and
            // later calls return the kept instance.
            SharedViewModelManager.getSharedProfileViewModel()
        }

    override fun getProfileRemoteViewModel(): ProfileRemoteViewModel =
        instanceKeeper.getOrCreate { ProfileRemoteViewModel() }
}
