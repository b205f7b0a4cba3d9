package com.ixsanex.modern.features.auth.networking.service

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

@Suppress("RedundantVisibilityModifier")
public fun Ktorfit.createAuthService(): AuthService {
    val _impl: _AuthServiceImpl = _AuthServiceImpl()
    // The converter helper is attached before the instance is passed to create.
    _impl._converter = KtorfitConverterHelper(this)
    return this.create(_impl) as AuthService
}
