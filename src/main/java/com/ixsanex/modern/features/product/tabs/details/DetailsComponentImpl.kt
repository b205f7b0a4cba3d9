/*
 * Supplies the details tab's view models from the delegated context's instance keeper, so they
 * outlive configuration changes while the component lives.
 */
package com.ixsanex.modern.features.product.tabs.details

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.home.viewmodel.HomeTabsViewModel
import com.ixsanex.modern.features.product.viewmodel.RemoteProductViewModel

class DetailsComponentImpl(
    componentContext: ComponentContext
) : ComponentContext by componentContext, DetailsComponent {

    override val remoteProductViewModel: RemoteProductViewModel
        get() {
            // Keyed by type, so the factory runs on the first read only and later reads return the
            // stored instance.
            return instanceKeeper.getOrCreate { RemoteProductViewModel() }
        }

    override val homeTabsViewModel: HomeTabsViewModel
        get() {
            return instanceKeeper.getOrCreate { HomeTabsViewModel() }
        }
}
