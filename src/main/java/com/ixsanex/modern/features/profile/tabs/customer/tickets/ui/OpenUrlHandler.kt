/*
 * Supplies a String callback that hands the given URL to openUrlInBrowser.
 */
package com.ixsanex.modern.features.profile.tabs.customer.tickets.ui

import com.ixsanex.modern.resources.openUrlInBrowser

private object OpenUrlHandler : (String) -> Unit {
    override fun invoke(url: String) {
        openUrlInBrowser(url)
    }
}
