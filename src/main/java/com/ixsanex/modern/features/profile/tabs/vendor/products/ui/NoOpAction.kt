/*
 * Singleton no-argument callback whose invocation has no effect at all.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

object NoOpAction : () -> Unit {
	override fun invoke() {
		// no-op
	}
}
