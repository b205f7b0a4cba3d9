/*
 * Declares the contract through which the subsets tab gets its shared marketing view model.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.subsets

import com.ixsanex.modern.features.profile.tabs.referrer.merketing.viewmodel.MarketingViewModel

interface SubsetsComponent {
    val marketingViewModel: MarketingViewModel
}
