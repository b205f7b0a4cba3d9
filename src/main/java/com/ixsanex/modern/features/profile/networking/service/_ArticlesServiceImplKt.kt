/*
 * Builds an ArticlesService from a Ktorfit instance, giving the implementation its converter
 * helper before registering it.
 */
package com.ixsanex.modern.features.profile.networking.service

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public fun Ktorfit.createArticlesService(): ArticlesService {
  val impl = _ArticlesServiceImpl()
  impl._converter = KtorfitConverterHelper(this)
  return this.create(impl) as ArticlesService
}
