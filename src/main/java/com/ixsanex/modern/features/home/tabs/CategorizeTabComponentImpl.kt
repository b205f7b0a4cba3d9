/*
 * Supplies the tab's HomeTabsViewModel from the component's instance keeper, so each read of the
 * property returns the same view model for as long as that keeper retains it.
 */
package com.ixsanex.modern.features.home.tabs

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.home.viewmodel.HomeTabsViewModel

class CategorizeTabComponentImpl(componentContext: ComponentContext) : CategorizeTabsComponent,
    ComponentContext by componentContext {
    override val homeTabsViewModel: HomeTabsViewModel
        get() = instanceKeeper.getOrCreate { HomeTabsViewModel() }
}
