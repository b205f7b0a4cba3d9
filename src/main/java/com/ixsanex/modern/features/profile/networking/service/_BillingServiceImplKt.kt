/*
 * Creates a _BillingServiceImpl, assigns it a KtorfitConverterHelper bound to this Ktorfit, then
 * returns it through create.
 */
package com.ixsanex.modern.features.profile.networking.service

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public fun Ktorfit.createBillingService(): BillingService {
    val implInstance = _BillingServiceImpl()
    implInstance._converter = KtorfitConverterHelper(this)
    return this.create(implInstance)
}
