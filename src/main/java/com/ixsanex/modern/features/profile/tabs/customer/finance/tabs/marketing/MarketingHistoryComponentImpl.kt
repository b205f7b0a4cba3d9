/*
 * Supplies the marketing-history component by delegating all ComponentContext members to the given
 * context. It keeps its FinanceViewModel in that context's instance keeper.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.marketing

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.profile.tabs.customer.finance.viewmodel.FinanceViewModel

class MarketingHistoryComponentImpl(
    component: ComponentContext
) : ComponentContext by component, MarketingHistoryComponent {

    /**
     * The getter runs on every access, but getOrCreate builds a FinanceViewModel only the first
     * time and returns that same stored instance afterwards.
     */
    override val financeViewModel: FinanceViewModel
        get() = instanceKeeper.getOrCreate {
            FinanceViewModel()
        }
}
