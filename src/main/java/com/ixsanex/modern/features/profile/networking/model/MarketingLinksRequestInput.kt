/*
 * Carries optional paged, count, search, vendor and SortsOptions mode values for a links request,
 * each defaulting to null.
 */
package com.ixsanex.modern.features.profile.networking.model

import com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.ui.SortsOptions
import kotlinx.serialization.Serializable

@Serializable
data class MarketingLinksRequestInput(
    val paged:Int?=null,
    val count:Int?=null,
    val search:String?=null,
    val vendor:String?=null,
    val mode: SortsOptions?=null,
)
