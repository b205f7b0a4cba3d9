/*
 * Declares the contract through which the deficit tab reaches its FinanceViewModel.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.deficit

import com.ixsanex.modern.features.profile.tabs.customer.finance.viewmodel.FinanceViewModel

interface DeficitComponent {
    val financeViewModel: FinanceViewModel
}
