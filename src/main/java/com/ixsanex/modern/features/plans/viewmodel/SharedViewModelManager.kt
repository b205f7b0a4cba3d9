/*
 * One process-wide holder, created on first access, so every caller shares one selected plan.
 */
package com.ixsanex.modern.features.plans.viewmodel

object SharedViewModelManager {

    val premiumPlansSharedViewModel: PremiumPlansSharedViewModel = PremiumPlansSharedViewModel()


}
