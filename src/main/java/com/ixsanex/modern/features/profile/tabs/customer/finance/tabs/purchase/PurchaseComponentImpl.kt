/*
 * Supplies the purchase tab's FinanceViewModel by delegating ComponentContext members to the given
 * context.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.purchase

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.features.profile.tabs.customer.finance.viewmodel.FinanceViewModel

class PurchaseComponentImpl(
    component: ComponentContext
) : PurchaseComponent, ComponentContext by component {

    /**
     * getOrCreate returns the view model already held by instanceKeeper, so it outlives recreation
     * of this component.
     */
    override val financeViewModel = instanceKeeper.getOrCreate { FinanceViewModel() }
}
