/*
 * Bundles the marketing view model and three toolbar callbacks so that a lazy list can render the
 * link toolbar as a single item.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.viewmodel.MarketingViewModel

internal class ToolbarItemContent(
        val marketingViewModel : MarketingViewModel,
        val onSearchQueryFinished : (String) -> Unit,
        val onSortsOptionSelected : (item : SortsOptions) -> Unit,
        val onVendorSelected : (vendorId : String   , vendorName : String) -> Unit
) : @Composable
(LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1 : LazyItemScope) {
        // Forwards the view model and the search, sort and vendor callbacks to LinkToolbar in
        // constructor order.
        LinkToolbar(marketingViewModel   ,onSearchQueryFinished   ,onSortsOptionSelected   , onVendorSelected)
    }

}
