/*
 * Declares the contract for the marketing tab screen: an observable stack of tabs, a shared view
 * model, and one method per tab to switch to it. Each tab variant wraps the child component that
 * shows that tab.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing

import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.LinksComponent
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.referrals.ReferralsComponent
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.subsets.SubsetsComponent
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.viewmodel.MarketingSharedViewModel

interface MarketingComponent {
    val tabs: Value<ChildStack<*, MarketingTabs>>

    var marketingSharedViewModel: MarketingSharedViewModel

    fun openLinksTab()

    fun openReferralsTab()

    fun openSubsetsTab()

    /**
     * A sealed set, so a when over the active child can cover these three wrappers exhaustively.
     */
    sealed interface MarketingTabs {
        data class Links(
            val component: LinksComponent,
        ) : MarketingTabs

        data class Referrals(
            val component: ReferralsComponent,
        ) : MarketingTabs

        data class Subsets(
            val component: SubsetsComponent,
        ) : MarketingTabs
    }
}
