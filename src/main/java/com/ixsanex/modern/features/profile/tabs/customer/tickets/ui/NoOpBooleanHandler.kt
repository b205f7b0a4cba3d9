/*
 * Supplies a Boolean callback that accepts any value and does nothing.
 */
package com.ixsanex.modern.features.profile.tabs.customer.tickets.ui

private object NoOpBooleanHandler : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // no-op
    }
}
