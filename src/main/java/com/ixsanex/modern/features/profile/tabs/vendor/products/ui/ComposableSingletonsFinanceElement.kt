/*
 * Keeps one shared composable lambda for a row content slot. It shows the localized "show all
 * products" text in white body14 style, with 15.dp padding on each side.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

@Suppress("all")
object ComposableSingletonsFinanceElementKt {
  /**
   * Uses a RowScope receiver, so it fits a button or row slot. AppTypography() and AppColors() are
   * constructed each time the lambda runs, and the body14 style sets the text size.
   */
  internal val showAllProductsLabel: @Composable RowScope.() -> Unit = {
    val str: String = stringResource(SharedRes.strings.show_all_products)
    val body14: TextStyle = AppTypography().body14
    Text(
        text = str,
        modifier = Modifier.padding(start = 15.dp, end = 15.dp),
        color = AppColors().white,
        style=body14
    )
  }
}
