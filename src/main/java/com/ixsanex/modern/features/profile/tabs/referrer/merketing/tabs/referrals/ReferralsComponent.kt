/*
 * Declares what the referrals tab needs: access to a marketing view model.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.referrals

import com.ixsanex.modern.features.profile.tabs.referrer.merketing.viewmodel.MarketingViewModel

interface ReferralsComponent {
    val marketingViewModel: MarketingViewModel
}
