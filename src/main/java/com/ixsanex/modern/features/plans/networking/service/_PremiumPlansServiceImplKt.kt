/*
 * Builds a PremiumPlansService from a Ktorfit instance, assigning its converter helper before
 * passing it to create.
 */
package com.ixsanex.modern.features.plans.networking.service

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

fun Ktorfit.createPremiumPlansService(): PremiumPlansService {val apiClient = _PremiumPlansServiceImpl()
apiClient._converter = KtorfitConverterHelper(this)
return this.create(apiClient)}
