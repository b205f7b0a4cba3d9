/*
 * Composable wrapper that shows one stuck-status string as a Material 3 Text.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class StuckStatusText(
    private val s: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(s)
    }
}
