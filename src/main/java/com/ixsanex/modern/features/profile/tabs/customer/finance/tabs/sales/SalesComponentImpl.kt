/*
 * Backs the sales tab with a Decompose component context, delegating lifecycle and instance
 * keeping to it, and hands out a finance view model held in that context's instance keeper.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.sales

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.profile.tabs.customer.finance.viewmodel.FinanceViewModel

class SalesComponentImpl(component: ComponentContext) : ComponentContext by component,
    SalesComponent {


    /**
     * Each read calls getOrCreate, so the first read creates the view model and later reads return
     * the same kept instance instead of a new one.
     */
    override val financeViewModel: FinanceViewModel
        get() = instanceKeeper.getOrCreate { FinanceViewModel() }
}
