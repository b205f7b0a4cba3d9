/*
 * Builds a PostService from a Ktorfit instance.
 */
package com.ixsanex.modern.features.post.networking.service

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public fun Ktorfit.createPostService(): PostService {
  val impl = _PostServiceImpl()
  // The converter must be assigned before any request is made.
  impl._converter = KtorfitConverterHelper(this)
  return this.create(impl) as `PostService`
}
