/*
 * Declares the five view models a premium-plans screen can read. It exposes no navigation actions,
 * unlike PlansProductsComponent.
 */
package com.ixsanex.modern.features.plans

import com.ixsanex.modern.features.card.viewmodel.ShoppingCardViewModel
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModel
import com.ixsanex.modern.features.plans.viewmodel.PremiumPlansSharedViewModel
import com.ixsanex.modern.features.plans.viewmodel.PremiumPlansViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileViewModel

interface PremiumPlansComponent {
    val premiumPlansViewModel: PremiumPlansViewModel
    val shoppingCardViewModel: ShoppingCardViewModel
    val categoriesSharedViewModel: CategoriesSharedViewModel
    /**
     * Same type as the one in PlansProductsComponent, which its implementation also takes from
     * SharedViewModelManager.
     */
    val premiumPlansSharedViewModel: PremiumPlansSharedViewModel
    val profileViewModel: ProfileViewModel
}
