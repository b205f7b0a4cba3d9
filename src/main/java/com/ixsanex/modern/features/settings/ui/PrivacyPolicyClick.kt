/*
 * When invoked as a click handler, passes PRIVACY_POLICY_URL to openUrlInBrowser.
 */
package com.ixsanex.modern.features.settings.ui

import com.ixsanex.modern.resources.openUrlInBrowser

internal object PrivacyPolicyClick : () -> Unit {
    override fun invoke() {
        openUrlInBrowser(PRIVACY_POLICY_URL)
    }
}
