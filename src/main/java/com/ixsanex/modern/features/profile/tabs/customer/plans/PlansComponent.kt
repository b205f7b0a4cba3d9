/*
 * Declares the four view models the plans profile tab exposes, so callers depend on this contract
 * rather than on how the instances are created or kept.
 */
package com.ixsanex.modern.features.profile.tabs.customer.plans

import com.ixsanex.modern.features.plans.viewmodel.PremiumPlansSharedViewModel
import com.ixsanex.modern.features.plans.viewmodel.PremiumPlansViewModel
import com.ixsanex.modern.features.profile.tabs.customer.plans.viewmodel.PlansViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.ProfileTabViewModel

interface PlansComponent {
    val profileTabsViewModel: ProfileTabViewModel
    val plansViewModel: PlansViewModel
    val premiumPlansSharedViewModel: PremiumPlansSharedViewModel
    val premiumPlansViewModel: PremiumPlansViewModel
}
