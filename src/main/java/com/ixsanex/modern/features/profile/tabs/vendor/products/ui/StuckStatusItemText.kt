/*
 * A composable wrapper that shows the held string as a Material 3 Text.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class StuckStatusItemText(private val text: String) {
    @Composable
    fun invoke() {
        Text(text)
    }
}
