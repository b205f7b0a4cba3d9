/*
 * Declares what a courses finance tab needs: a FinanceViewModel to load its data from.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.courses

import com.ixsanex.modern.features.profile.tabs.customer.finance.viewmodel.FinanceViewModel

interface CoursesComponent {
    val financeViewModel: FinanceViewModel

}
