/*
 * Declares the five view models a wallet component exposes, so UI code can read profile, finance,
 * shared, billing and order state through one interface without knowing how each instance is
 * created or kept alive.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.wallet

import com.ixsanex.modern.features.profile.tabs.customer.finance.viewmodel.FinanceViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.BillingViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.OrderViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.ProfileTabViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileSharedViewModel

interface WalletComponent {
    val profileTabViewModel: ProfileTabViewModel
    val financeViewModel: FinanceViewModel
    val profileSharedViewModel: ProfileSharedViewModel
    val billingViewModel: BillingViewModel
    val orderViewModel: OrderViewModel
}
