/*
 * Contract exposing the marketing view model that the links tab screen reads.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links

import com.ixsanex.modern.features.profile.tabs.referrer.merketing.viewmodel.MarketingViewModel

interface LinksComponent {
    val marketingViewModel : MarketingViewModel
}
