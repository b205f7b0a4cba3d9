/*
 * Implements the wallet component by delegating ComponentContext to the context passed in and
 * resolving every view model through that context's instance keeper. Each property getter calls
 * getOrCreate on every read. The first read builds the instance, and later reads get back the one
 * the keeper already holds for that type.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.wallet

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.arkivanov.essenty.lifecycle.doOnResume
import com.ixsanex.modern.features.profile.tabs.customer.finance.viewmodel.FinanceViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.BillingViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.OrderViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.ProfileTabViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileSharedViewModel
import com.ixsanex.modern.features.profile.viewmodel.SharedViewModelManager

class WalletComponentImpl(
    component: ComponentContext,
) : WalletComponent, ComponentContext by component {

    init {
        // Resume hook with no work attached
        lifecycle.doOnResume { }
    }

    /**
     * This is a getter, not a stored field, so each access returns to the keeper; the getOrCreate
     * factory lambda runs only when no instance of this type is held yet.
     */
    override val profileTabViewModel: ProfileTabViewModel
        get() = instanceKeeper.getOrCreate { ProfileTabViewModel() }

    override val financeViewModel: FinanceViewModel
        get() = instanceKeeper.getOrCreate { FinanceViewModel() }

    /**
     * The factory asks SharedViewModelManager for the object instead of constructing one, so this
     * keeper stores whatever instance that manager hands back, keyed by the ProfileSharedViewModel
     * type.
     */
    override val profileSharedViewModel: ProfileSharedViewModel
        get() = instanceKeeper.getOrCreate { SharedViewModelManager.getSharedProfileViewModel() }

    override val billingViewModel: BillingViewModel
        get() = instanceKeeper.getOrCreate { BillingViewModel() }

    override val orderViewModel: OrderViewModel
        get() = instanceKeeper.getOrCreate { OrderViewModel() }
}
