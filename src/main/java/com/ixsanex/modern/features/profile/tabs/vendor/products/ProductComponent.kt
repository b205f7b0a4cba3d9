/*
 * Declares the view models a vendor products screen gets from its component, so the screen depends
 * on this contract rather than on how each instance is created or kept.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products

import com.ixsanex.modern.features.categorize.groups.viewmodel.CategorizeViewModel
import com.ixsanex.modern.features.product.viewmodel.ProductViewModel
import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileSharedViewModel

interface ProductComponent {
    val profileSharedViewModel: ProfileSharedViewModel
    val productsViewModel : ProductsViewModel
    val profileRemoteViewModel: ProfileRemoteViewModel
    val categorizeViewModel: CategorizeViewModel
    val productViewModel: ProductViewModel
}
