/*
 * Flips a graphics layer horizontally when the app language is Persian.
 */
package com.ixsanex.modern.features.product.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import com.ixsanex.modern.resources.appLang

internal val rtlMirrorLayerBlock: GraphicsLayerScope.() -> Unit = {
    if (appLang == "fa") {
        scaleX = -1f
    }
}
