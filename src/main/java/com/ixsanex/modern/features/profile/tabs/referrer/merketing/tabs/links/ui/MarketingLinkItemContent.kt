/*
 * Renders one marketing-link row by taking the entry at the given index and passing it, with the
 * share callback, to MarketingLinksItem.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixsanex.modern.features.profile.networking.model.MarketingLinksModel

class MarketingLinkItemContent(
        val items : List<Any?> ,
                val  onShareMarketingLinkClicked
    :   (item : MarketingLinksModel.Data.Item) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override  fun invoke(p1: LazyItemScope, p2: Int){
        // The cast throws if the entry is not a MarketingLinksModel.Data.Item, so items must hold
        // only that type.
        MarketingLinksItem(items[p2] as MarketingLinksModel.Data.Item,
            onShareMarketingLinkClicked
        )
    }

}
