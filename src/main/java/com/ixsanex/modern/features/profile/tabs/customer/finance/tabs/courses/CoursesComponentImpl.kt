/*
 * Supplies CoursesComponent by delegating ComponentContext to the wrapped context and keeping its
 * FinanceViewModel in that context's instance keeper.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.courses

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.profile.tabs.customer.finance.viewmodel.FinanceViewModel

class CoursesComponentImpl(
    component: ComponentContext
) : ComponentContext by component, CoursesComponent {

    /**
     * Each read calls getOrCreate, so the first read creates the view model and later reads return
     * the one already kept.
     */
    override val financeViewModel: FinanceViewModel
        get() = instanceKeeper.getOrCreate { FinanceViewModel() }

}
