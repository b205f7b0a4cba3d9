/*
 * Declares what the sales tab needs from its component: a finance view model.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.sales

import com.ixsanex.modern.features.profile.tabs.customer.finance.viewmodel.FinanceViewModel

interface SalesComponent {
    val financeViewModel: FinanceViewModel
}
