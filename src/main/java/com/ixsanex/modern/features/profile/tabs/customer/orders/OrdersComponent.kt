/*
 * Describes what an orders screen needs: four view models, exposed read-only so callers need not
 * know how they are obtained.
 */
package com.ixsanex.modern.features.profile.tabs.customer.orders

import com.ixsanex.modern.features.product.viewmodel.ProductViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.OrderViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.ProfileTabViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileSharedViewModel

/**
 * Only getters are declared, so each implementation decides whether a value is newly built or
 * shared.
 */
interface OrdersComponent {
    val orderViewModel: OrderViewModel
    val profileTabViewModel: ProfileTabViewModel
    val profileSharedViewModel: ProfileSharedViewModel
    val productViewModel: ProductViewModel
}
