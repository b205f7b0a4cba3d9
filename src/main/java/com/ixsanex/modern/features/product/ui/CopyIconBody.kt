/*
 * Supplies the copy icon as a shared object that is itself a composable lambda.
 */
package com.ixsanex.modern.features.product.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.get

/**
 * Draws the copy icon. It takes no parameters apart from the composer state.
 */
internal object CopyIconBody : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Image(
        painter = get(SharedRes.images.ic_copy),
        contentDescription = ""
      )
  }
}
