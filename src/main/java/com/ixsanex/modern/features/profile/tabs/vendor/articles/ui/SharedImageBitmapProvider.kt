/*
 * Converts the optional shared image to an ImageBitmap only when the suspend producer runs; a null
 * image yields null, and the scope is unused.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.ui.graphics.ImageBitmap

import com.ixsanex.modern.resources.permission.SharedImage

import kotlinx.coroutines.CoroutineScope

internal class SharedImageBitmapProvider(
  private val image: SharedImage?,
) : suspend (CoroutineScope) -> ImageBitmap? {

  override suspend fun invoke(scope: CoroutineScope): ImageBitmap? = image?.toImageBitmap()
}
