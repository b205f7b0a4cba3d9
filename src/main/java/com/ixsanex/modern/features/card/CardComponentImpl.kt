/*
 * Implements CardComponent by delegating ComponentContext to the given context. Each view model
 * comes from the instance keeper, and back navigation goes to the callback passed in.
 */
package com.ixsanex.modern.features.card

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.card.viewmodel.ShoppingCardViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.BillingViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.OrderViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileViewModel

class CardComponentImpl(
    componentContext: ComponentContext,
    private val onBackPressed: () -> Unit
) : ComponentContext by componentContext, CardComponent {


    /**
     * A getter, not an initializer: every read calls getOrCreate, which returns the instance
     * already kept for this type or creates and stores one, so repeated reads share one view
     * model.
     */
    override val shoppingCardViewModel: ShoppingCardViewModel
        get() = instanceKeeper.getOrCreate {
            ShoppingCardViewModel()
        }

    override val profileViewModel: ProfileViewModel
        get() = instanceKeeper.getOrCreate {
            ProfileViewModel()
        }

    override val orderViewModel: OrderViewModel
        get() = instanceKeeper.getOrCreate {
            OrderViewModel()
        }

    override val billingViewModel: BillingViewModel
        get() = instanceKeeper.getOrCreate {
            BillingViewModel()
        }


    /**
     * Does no navigation itself; the owner decides what going back means.
     */
    override fun onPopToBack() {
        onBackPressed()
    }


}
