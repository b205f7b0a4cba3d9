/*
 * Builds a usable CategorizeService and assigns its converter before passing it to create, so the
 * lateinit field is set in time.
 */
package com.ixsanex.modern.features.categorize.groups.networking.service

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

internal fun Ktorfit.createCategorizeService(): CategorizeService {
  val service = _CategorizeServiceImpl()
  val converter = KtorfitConverterHelper(this)
  service._converter = converter
  return create(service)
}
