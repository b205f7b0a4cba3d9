/*
 * Declares the contract for a screen component: two navigation actions and four view models it
 * exposes.
 */
package com.ixsanex.modern.features.plans

import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModel
import com.ixsanex.modern.features.plans.viewmodel.PremiumPlansSharedViewModel
import com.ixsanex.modern.features.plans.viewmodel.PremiumPlansViewModel
import com.ixsanex.modern.features.product.viewmodel.ProductViewModel

interface PlansProductsComponent {

    fun onBackPressed()

    /**
     * Takes no product argument, so the implementation must know where to go without one.
     */
    fun onNavigateToProductDetails()

    /**
     * Read-only properties, so implementations can resolve them lazily in getters.
     */
    val premiumPlansViewModel: PremiumPlansViewModel

    val categoriesSharedViewModel: CategoriesSharedViewModel

    val premiumPlansSharedViewModel: PremiumPlansSharedViewModel

    val productViewModel: ProductViewModel

}
