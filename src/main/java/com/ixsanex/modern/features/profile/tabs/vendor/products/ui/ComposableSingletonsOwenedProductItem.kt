/*
 * Supplies three shared composable lambdas for a product item. Two are BoxScope slots: a loading
 * slot that receives a progress fraction and an error slot that receives a Throwable. The third is
 * a RowScope label that shows the localized edit string in white body12 text with 8.dp padding on
 * each side.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

@Suppress("all")
object `ComposableSingletons$OwenedProductItemKt` {
  /**
   * Passes the fraction straight to a determinate CircularProgressIndicator, which reads 0f to 1f;
   * for example, 0.4f draws 40% of the ring.
   */
  internal val productImageLoading: @Composable BoxScope.(Float) -> Unit = { it: Float ->
    CircularProgressIndicator(progress = it)
  }

  /**
   * Ignores the Throwable it receives and shows the avatar placeholder image in place of the
   * product picture.
   */
  internal val productImageError: @Composable BoxScope.(Throwable) -> Unit = { it: Throwable ->
    Image(
          painter = painterResource(SharedRes.images.ic_avatar_place_holder),
          contentDescription = ""
        )
  }

  /**
   * Pads the text by 8.dp on each side, narrower than the 15.dp labels, to suit a small edit
   * button.
   */
  internal val productEditLabel: @Composable RowScope.() -> Unit = {
    val str: String = stringResource(SharedRes.strings.edit)
    val body12: TextStyle = AppTypography().body12
    Text(
        text = str,
        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
        color = AppColors().white,
        style=body12
    )
  }
}
