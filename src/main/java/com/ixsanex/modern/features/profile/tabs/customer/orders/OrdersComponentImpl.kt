/*
 * Supplies the orders view models by taking the component context by delegation and keeping each
 * view model in its instance keeper. Two come from plain constructors and two from shared
 * managers, and the first read of each property stores the result so that later reads return the
 * stored one.
 */
package com.ixsanex.modern.features.profile.tabs.customer.orders

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.product.viewmodel.ProductViewModel
import com.ixsanex.modern.features.product.viewmodel.SharedViewModelsManager
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.OrderViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.ProfileTabViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileSharedViewModel
import com.ixsanex.modern.features.profile.viewmodel.SharedViewModelManager

class OrdersComponentImpl(
    componentContext: ComponentContext
) : ComponentContext by componentContext, OrdersComponent {

    /**
     * getOrCreate keys by the value's type, so each factory runs only once per component and later
     * calls to the getter return the kept instance.
     */
    override val profileSharedViewModel: ProfileSharedViewModel
        get() = instanceKeeper.getOrCreate { SharedViewModelManager.getSharedProfileViewModel() }

    override val orderViewModel: OrderViewModel
        get() = instanceKeeper.getOrCreate { OrderViewModel() }

    override val profileTabViewModel: ProfileTabViewModel
        get() = instanceKeeper.getOrCreate { ProfileTabViewModel() }

    override val productViewModel: ProductViewModel
        get() = instanceKeeper.getOrCreate { SharedViewModelsManager.productViewModel }

}
