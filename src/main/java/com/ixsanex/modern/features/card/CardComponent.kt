/*
 * Declares what a card screen exposes to its UI: a back action and four view models, one each for
 * the cart, profile, orders and billing.
 */
package com.ixsanex.modern.features.card

import com.ixsanex.modern.features.card.viewmodel.ShoppingCardViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.BillingViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.OrderViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileViewModel

interface CardComponent {

    fun onPopToBack()

    val shoppingCardViewModel: ShoppingCardViewModel
    val profileViewModel: ProfileViewModel
    val orderViewModel: OrderViewModel
    val billingViewModel: BillingViewModel

}
