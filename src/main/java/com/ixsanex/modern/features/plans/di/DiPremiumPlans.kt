/*
 * Builds a PremiumPlanRepo on a plans service made from createKtorfit, calling it again on every
 * request and keeping no state.
 */
package com.ixsanex.modern.features.plans.di

import com.ixsanex.modern.Ktor.createKtorfit
import com.ixsanex.modern.features.plans.networking.repo.PremiumPlanRepo

object DiPremiumPlans {

    fun premiumPlansRepo(): PremiumPlanRepo {
        return PremiumPlanRepo(premiumPlansService = injectPlansService(ktorfit = createKtorfit()))
    }

}
