/*
 * Turns a given Ktorfit into a PremiumPlansService through its createPremiumPlansService
 * extension; being internal, it is visible only inside this module.
 */
package com.ixsanex.modern.features.plans.di

import com.ixsanex.modern.features.plans.networking.service.PremiumPlansService
import com.ixsanex.modern.features.plans.networking.service.createPremiumPlansService
import de.jensklingenberg.ktorfit.Ktorfit

internal fun injectPlansService(ktorfit: Ktorfit): PremiumPlansService =
    ktorfit.createPremiumPlansService()
