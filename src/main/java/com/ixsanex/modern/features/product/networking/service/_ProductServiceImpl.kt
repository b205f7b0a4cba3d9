package com.ixsanex.modern.features.product.networking.service

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public fun Ktorfit.createProductService(): ProductService {
    val impl = _ProductServiceImpl()
    // The converter is set before the instance goes to create, so it is in place for the first
    // call.
    impl._converter = KtorfitConverterHelper(this)
    return this.create(impl)
}
