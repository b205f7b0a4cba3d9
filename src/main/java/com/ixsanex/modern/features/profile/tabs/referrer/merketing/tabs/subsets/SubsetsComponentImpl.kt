package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.subsets

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.viewmodel.MarketingViewModel

/**
 * Delegating to ComponentContext supplies instanceKeeper, so the view model outlives configuration
 * changes and is destroyed with this component.
 */
class SubsetsComponentImpl(
    componentContext: ComponentContext
) : ComponentContext by componentContext, SubsetsComponent {

    // Looked up in the instance keeper on every access, created on first use
    override val marketingViewModel: MarketingViewModel
        get() = instanceKeeper.getOrCreate { MarketingViewModel() }
}
