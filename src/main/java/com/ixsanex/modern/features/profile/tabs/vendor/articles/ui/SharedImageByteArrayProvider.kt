/*
 * Produces the shared image's bytes each time the suspend producer runs, returning null without an
 * image and ignoring the scope.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import com.ixsanex.modern.resources.permission.SharedImage

import kotlinx.coroutines.CoroutineScope

internal class SharedImageByteArrayProvider(
  private val image: SharedImage?,
) : suspend (CoroutineScope) -> ByteArray? {

  override suspend fun invoke(scope: CoroutineScope): ByteArray? = image?.toByteArray()
}
