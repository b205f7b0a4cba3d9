/*
 * Supplies the deficit tab's FinanceViewModel and delegates ComponentContext to the context passed
 * in.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.deficit

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.profile.tabs.customer.finance.viewmodel.FinanceViewModel

class DeficitComponentImpl(component: ComponentContext) : DeficitComponent,
    ComponentContext by component {
    override val financeViewModel: FinanceViewModel
        get() = instanceKeeper.getOrCreate {
            FinanceViewModel()
        }
}
