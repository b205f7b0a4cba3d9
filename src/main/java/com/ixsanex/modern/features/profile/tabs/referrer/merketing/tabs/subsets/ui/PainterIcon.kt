/*
 * Passes a painter, description, modifier and tint straight to the Material3 Icon.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.subsets.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Draws a painter as an icon, tinted with the given colour.
 */
@Composable
fun PainterIcon(modifier: Modifier = Modifier, icon: Painter, contentDescription: String?, tint: Color) {
    // Icon tints the whole painter with tint; Color.Unspecified leaves the painter's own colours.
    Icon(painter = icon, contentDescription = contentDescription, modifier = modifier, tint = tint)
}
