/*
 * Builds the finance screen's tab navigation as a Decompose child stack, driven by a
 * StackNavigation of serializable tab configurations and starting on Purchases. Each open*Tab call
 * brings its configuration to the front. The stack then calls createChildPageFactor to turn that
 * configuration into the matching tab wrapper, holding a component built on the child context. The
 * shared profile and finance view models come from this component's instance keeper.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.courses.CoursesComponentImpl
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.deficit.DeficitComponentImpl
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.marketing.MarketingHistoryComponentImpl
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.purchase.PurchaseComponentImpl
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.sales.SalesComponentImpl
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.wallet.WalletComponentImpl
import com.ixsanex.modern.features.profile.tabs.customer.finance.viewmodel.FinanceSharedViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileSharedViewModel
import com.ixsanex.modern.features.profile.viewmodel.SharedViewModelManager
import kotlinx.serialization.Serializable

/**
 * The child stack's saved state is stored under this key, which must not clash with other child
 * stacks on the same component context.
 */
const val PAGE_KEY_Finance_TABS = "financeTabsPageKey"

class FinanceComponentImpl (
    componentContext: ComponentContext,
) : FinanceComponent, ComponentContext by  componentContext {



    private val navigation = StackNavigation<FinanceTabConfig>()

    /**
     * With handleBackButton set to false, this stack does not pop tabs on system back presses. The
     * serializer lets the stack save and restore its configurations.
     */
    private val _tabs =
        childStack(
            source = navigation,
            serializer = FinanceTabConfig.serializer(),
            initialConfiguration = FinanceTabConfig.Purchases,
            key = PAGE_KEY_Finance_TABS,
            handleBackButton = false,
            childFactory = ::createChildPageFactor,
        )

    // Shared view models are kept in the instance keeper so they survive configuration changes
    override val profileSharedViewModel: ProfileSharedViewModel
        get() = instanceKeeper.getOrCreate { SharedViewModelManager.getSharedProfileViewModel() }

    /**
     * Because this is a getter, every read goes through getOrCreate, which builds the instance
     * only on the first read and returns the stored one afterwards.
     */
    override val financeSharedViewModel: FinanceSharedViewModel
        get() = instanceKeeper.getOrCreate { SharedViewModelManager.getSharedFinanceViewModel() }

    /**
     * The stack calls this when it needs a child for a configuration. The when is exhaustive over
     * the sealed config, so a new tab configuration will not compile until it gets a branch here.
     * Each component receives the child context supplied by the stack, and that context governs
     * the component's lifecycle.
     */
    private fun createChildPageFactor(
        config: FinanceTabConfig,
        componentContext: ComponentContext
    ): FinanceComponent.FinanceTabs {

        return when (config) {

            FinanceTabConfig.Purchases -> {
                FinanceComponent.FinanceTabs.Purchase(
                    component = PurchaseComponentImpl(
                        component = componentContext
                    )
                )
            }

            FinanceTabConfig.Wallet -> { FinanceComponent.FinanceTabs.Wallet(
                component = WalletComponentImpl(component = componentContext)
            )
            }

            FinanceTabConfig.Sales -> { FinanceComponent.FinanceTabs.Sales(
                component = SalesComponentImpl(component = componentContext)

            )
            }

            FinanceTabConfig.Courses -> { FinanceComponent.FinanceTabs.Courses(
                component = CoursesComponentImpl(component = componentContext)

            )
            }

            FinanceTabConfig.Deficit ->
            { FinanceComponent.FinanceTabs.Deficit(
                component = DeficitComponentImpl(component = componentContext)
            ) }

            FinanceTabConfig.Marketing -> { FinanceComponent.FinanceTabs.Marketing(
                component = MarketingHistoryComponentImpl(component = componentContext)
            ) }




        }

    }

    override val tabs: Value<ChildStack<*, FinanceComponent.FinanceTabs>>
        get() = _tabs


    /**
     * bringToFront keeps at most one entry per tab and places the chosen one on top. For example,
     * from [Purchases, Wallet], calling this gives [Wallet, Purchases].
     */
    override fun openPurchaseTab() {
        navigation.bringToFront(FinanceTabConfig.Purchases)
    }

    override fun openWalletTab() {
        navigation.bringToFront(FinanceTabConfig.Wallet)
    }


    override fun openSalesTab() {
        navigation.bringToFront(FinanceTabConfig.Sales)
    }

    override fun openCoursesTab() {
        navigation.bringToFront(FinanceTabConfig.Courses)

    }

    override fun openDeficitTab() {
        navigation.bringToFront(FinanceTabConfig.Deficit)
    }

    override fun openMarketingTab() {
        navigation.bringToFront(FinanceTabConfig.Marketing)
    }


    @Serializable
    sealed class FinanceTabConfig {


        @Serializable
        data object Purchases : FinanceTabConfig()

        @Serializable
        data object Wallet : FinanceTabConfig()

        @Serializable
        data object Sales : FinanceTabConfig()

        @Serializable
        data object Courses : FinanceTabConfig()

        @Serializable
        data object Deficit : FinanceTabConfig()

        @Serializable
        data object Marketing : FinanceTabConfig()



    }


}
