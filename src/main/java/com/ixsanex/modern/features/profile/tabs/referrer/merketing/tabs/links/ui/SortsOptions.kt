/*
 * Lists the three sort orders; each one serializes under a short SerialName, not its constant
 * name.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SortsOptions {
    @SerialName("new")
    NEWEST,
    @SerialName("sell")
    BEST_SELLER,
    @SerialName("per")
    MOST_COMMISSION;
}
