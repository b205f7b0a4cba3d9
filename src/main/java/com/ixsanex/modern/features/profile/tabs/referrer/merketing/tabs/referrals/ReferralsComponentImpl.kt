/*
 * Supplies the referrals tab with a marketing view model kept in the component's instance keeper,
 * so every read of the property returns the same instance for this component.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.referrals

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.viewmodel.MarketingViewModel

class ReferralsComponentImpl (componentContext: ComponentContext) : ComponentContext by  componentContext, ReferralsComponent{

    override val marketingViewModel: MarketingViewModel
        get() {
            // The class is the key, so repeated getter calls reuse the stored instance; the lambda
            // only runs when none exists yet.
            return instanceKeeper.getOrCreate(MarketingViewModel::class) { MarketingViewModel() }
        }

}
