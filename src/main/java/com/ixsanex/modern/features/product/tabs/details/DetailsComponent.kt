/*
 * Declares the contract for the product details tab component: the two view models its screen
 * reads from.
 */
package com.ixsanex.modern.features.product.tabs.details

import com.ixsanex.modern.features.home.viewmodel.HomeTabsViewModel
import com.ixsanex.modern.features.product.viewmodel.RemoteProductViewModel

interface DetailsComponent {
    val remoteProductViewModel: RemoteProductViewModel
    val homeTabsViewModel: HomeTabsViewModel
}
