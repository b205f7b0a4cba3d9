/*
 * Links tab component: it delegates ComponentContext to the given context and hands out a
 * MarketingViewModel that its instance keeper holds.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.viewmodel.MarketingViewModel

class LinksComponentImpl(componentContext : ComponentContext) :
        ComponentContext by componentContext, LinksComponent {
    /**
     * Each read goes through getOrCreate, so repeated reads return the same kept instance instead
     * of building a new one.
     */
    override val marketingViewModel : MarketingViewModel
        get() = instanceKeeper.getOrCreate { MarketingViewModel() }
}
