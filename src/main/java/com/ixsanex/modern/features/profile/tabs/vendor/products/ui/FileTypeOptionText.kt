/*
 * Composable that shows the given option string s as a single Material 3 Text.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun FileTypeOptionText(s: String) {
    Text(text = s)
    return
}
