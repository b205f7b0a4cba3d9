package com.ixsanex.modern.features.settings.networking.service

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

fun Ktorfit.createSettingService(): SettingService {
    val impl = _SettingServiceImpl()
    // The converter is set before create() hands the instance out, so the returned service always
    // has one.
    impl._converter = KtorfitConverterHelper(this)
    return this.create(impl)
}
