/*
 * Contract for the marketing-history screen's component: it exposes the FinanceViewModel that the
 * screen reads transactions from.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.marketing

import com.ixsanex.modern.features.profile.tabs.customer.finance.viewmodel.FinanceViewModel

interface MarketingHistoryComponent {

    val financeViewModel: FinanceViewModel
}
