/*
 * Runs the marketing tabs as a Decompose child stack that starts on Links. Each open call brings
 * one tab configuration to the front, and the factory turns the active configuration into a
 * wrapper around a new child component. The shared view model comes from the instance keeper.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.MarketingComponent.MarketingTabs
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.LinksComponentImpl
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.referrals.ReferralsComponentImpl
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.subsets.SubsetsComponentImpl
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.viewmodel.MarketingSharedViewModel
import com.ixsanex.modern.features.profile.viewmodel.SharedViewModelManager
import kotlinx.serialization.Serializable

class MarketingComponentImpl (
    componentContext: ComponentContext,
) : ComponentContext by componentContext, MarketingComponent {
    /**
     * Each read asks the instance keeper for its kept instance and calls the manager only the
     * first time, so later reads and configuration changes return the same object.
     */
    override var marketingSharedViewModel: MarketingSharedViewModel
        get() = instanceKeeper.getOrCreate {
            SharedViewModelManager.getSharedMarketingViewModel()
        }
        set(value) {
            // The view model is held by the instance keeper; assignments are ignored.
        }
    private val navigation = StackNavigation<MarketingTabConfig>()

    /**
     * Built once at construction. The serializer lets the stack save and restore its
     * configurations, and with handleBackButton false the system back button does not pop tabs.
     */
    private val _tabs =
        childStack(
            source = navigation,
            serializer = MarketingTabConfig.serializer(),
            initialConfiguration = MarketingTabConfig.Links,
            key = "financeTabsPageKey",
            handleBackButton = false,
            childFactory = ::createChildPageFactor,
        )

    /**
     * The stack calls this for a configuration that needs a child. Each call builds a fresh child
     * component from the context the stack passes in, so the stack owns that child's lifecycle.
     */
    private fun createChildPageFactor(
        config: MarketingTabConfig,
        componentContext: ComponentContext,
    ): MarketingTabs =
        when (config) {
            MarketingTabConfig.Links ->
                MarketingTabs.Links(
                    LinksComponentImpl(
                        componentContext = componentContext,
                    ),
                )

            MarketingTabConfig.Referrals ->
                MarketingTabs.Referrals(
                    ReferralsComponentImpl(
                        componentContext = componentContext,
                    ),
                )

            MarketingTabConfig.Subsets ->
                MarketingTabs.Subsets(
                    SubsetsComponentImpl(
                        componentContext = componentContext,
                    ),
                )
        }

    override val tabs: Value<ChildStack<*, MarketingComponent.MarketingTabs>>
        get() = _tabs

    /**
     * bringToFront moves an existing entry to the top or pushes a new one, so each tab appears at
     * most once: from [Links], opening Referrals gives [Links, Referrals], then opening Links
     * gives [Referrals, Links].
     */
    override fun openLinksTab() = navigation.bringToFront(MarketingTabConfig.Links)

    override fun openReferralsTab() = navigation.bringToFront(MarketingTabConfig.Referrals)

    override fun openSubsetsTab() = navigation.bringToFront(MarketingTabConfig.Subsets)

    @Serializable
    sealed class MarketingTabConfig {
        @Serializable
        data object Links : MarketingTabConfig()

        @Serializable
        data object Referrals : MarketingTabConfig()

        @Serializable
        data object Subsets : MarketingTabConfig()
    }
}
