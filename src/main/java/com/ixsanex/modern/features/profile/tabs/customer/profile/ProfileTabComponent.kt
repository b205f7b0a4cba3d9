/*
 * Declares the six view models that a profile tab component hands to its UI. Screens depend on
 * this contract rather than on how the instances are created or kept.
 */
package com.ixsanex.modern.features.profile.tabs.customer.profile

import com.ixsanex.modern.features.plans.viewmodel.PremiumPlansSharedViewModel
import com.ixsanex.modern.features.plans.viewmodel.PremiumPlansViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.BillingViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.OrderViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.ProfileTabViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileSharedViewModel

interface ProfileTabComponent{
    /**
     * These are read-only properties, so an implementation may compute each one in a getter on
     * every access instead of storing it.
     */
    val profileTabViewModel : ProfileTabViewModel
    val billingViewModel : BillingViewModel
    val orderViewModel : OrderViewModel
    val profileSharedViewModel: ProfileSharedViewModel
    val premiumPlansViewModel : PremiumPlansViewModel
    val premiumPlansSharedViewModel : PremiumPlansSharedViewModel
}
