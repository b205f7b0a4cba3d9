/*
 * Keeps two composable lambdas as single shared values. One is a row label that shows the
 * localized "got it" string in white title16 text. The other is an empty content block. Both can
 * be passed to composables that take a RowScope slot or a plain content slot.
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
object ComposableSingletonsDialogAddNewProductRollsKt {
  /**
   * Runs with a RowScope receiver, so it fits a button or row content slot. The theme objects are
   * built each time the lambda runs, and the 15.dp padding on each side spaces the text from the
   * slot's edges.
   */
  internal val gotItLabel: @Composable RowScope.() -> Unit = {
    val str: String = stringResource(SharedRes.strings.got_it)
    val title16: TextStyle = AppTypography().title16
    Text(
        text = str, style = title16,
        modifier = Modifier.padding(start = 15.dp, end = 15.dp),
        color = AppColors().white
      )}

  /**
   * Draws nothing; it fills a required composable slot that should stay empty.
   */
  internal val emptyContent: @Composable () -> Unit = {
  }
}
