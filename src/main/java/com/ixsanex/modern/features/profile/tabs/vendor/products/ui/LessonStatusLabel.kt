/*
 * Composable content lambda that shows the held status string as a Material3 Text.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class LessonStatusLabel(
    private val s: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(s)
    }
}
