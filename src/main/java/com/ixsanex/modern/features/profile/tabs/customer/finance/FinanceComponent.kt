package com.ixsanex.modern.features.profile.tabs.customer.finance

import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.courses.CoursesComponent
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.deficit.DeficitComponent
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.marketing.MarketingHistoryComponent
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.purchase.PurchaseComponent
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.sales.SalesComponent
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.wallet.WalletComponentImpl
import com.ixsanex.modern.features.profile.tabs.customer.finance.viewmodel.FinanceSharedViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileSharedViewModel

/**
 * Being sealed, this interface can only be implemented within its own module and package.
 */
sealed interface FinanceComponent {
    /**
     * Each child in the stack carries its own component, so the UI can choose what to render by
     * the child's tab type.
     */
    val tabs: Value<ChildStack<*, FinanceTabs>>
    /**
     * The set of tab types is closed, so a `when` over FinanceTabs can be exhaustive without an
     * else branch.
     */
    sealed interface FinanceTabs {
        /**
         * The [Wallet] configuration of type [WalletComponentImpl].
         */
        data class Wallet(val component: WalletComponentImpl) : FinanceTabs

        /**
         * The [Purchase] configuration of type [PurchaseComponent].
         */
        data class Purchase(val component: PurchaseComponent) : FinanceTabs

        /**
         * The [Courses] configuration of type [CoursesComponent].
         */
        data class Courses(val component: CoursesComponent) : FinanceTabs

        /**
         * The [Marketing] configuration of type [MarketingHistoryComponent]
         */
        data class Marketing(val component: MarketingHistoryComponent) : FinanceTabs

        /**
         * The [Deficit] configuration of type [DeficitComponent]
         */
        data class Deficit(val component: DeficitComponent) : FinanceTabs

        /**
         * The [Sales] configuration of type [SalesComponent]
         */
        data class Sales(val component: SalesComponent) : FinanceTabs

    }
    /**
     * These view models are exposed to the tabs, so state written by one tab is visible to the
     * others.
     */
    val profileSharedViewModel : ProfileSharedViewModel
    val financeSharedViewModel : FinanceSharedViewModel

    /**
     * Open the [Wallet]
     */
    fun openWalletTab()

    /**
     * Open the [Purchase]
     */
    fun openPurchaseTab()

    /**
     * Open the [Courses]
     */
    fun openCoursesTab()

    /**
     * Open the [Marketing]
     */
    fun openMarketingTab()

    /**
     * Open the [Deficit]
     */
    fun openDeficitTab()
    /**
     * Open the [Sales]
     */
    fun openSalesTab()
}
