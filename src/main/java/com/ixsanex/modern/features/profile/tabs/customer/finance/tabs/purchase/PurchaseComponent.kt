/*
 * Declares the contract through which purchase-tab code reaches its FinanceViewModel.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.purchase

import com.ixsanex.modern.features.profile.tabs.customer.finance.viewmodel.FinanceViewModel

interface PurchaseComponent {
    val financeViewModel: FinanceViewModel
}
