package com.ixsanex.modern.features.home.networking.service

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

/**
 * The converter is attached before create hands the instance out; the cast holds because
 * _HomeServiceImpl implements HomeService.
 */
fun Ktorfit.createHomeService(): HomeService {
    val _instance = _HomeServiceImpl()
    val _converter = KtorfitConverterHelper(this)
    _instance._converter = _converter
    return this.create(_instance) as HomeService
}
