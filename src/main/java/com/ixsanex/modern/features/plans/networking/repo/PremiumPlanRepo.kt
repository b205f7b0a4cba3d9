/*
 * Wraps the premium plans service calls, attaching the header from AuthenticationHelper to each
 * request and turning any thrown error into a failed Result so that errors do not propagate to the
 * caller.
 */
package com.ixsanex.modern.features.plans.networking.repo

import com.ixsanex.modern.common.AuthenticationHelper
import com.ixsanex.modern.features.plans.networking.models.BuyNewPlanModel
import com.ixsanex.modern.features.plans.networking.models.BuyNewPlanParams
import com.ixsanex.modern.features.plans.networking.models.PlansModel
import com.ixsanex.modern.features.plans.networking.models.PlansProductModel
import com.ixsanex.modern.features.plans.networking.models.PlansProductParams
import com.ixsanex.modern.features.plans.networking.service.PremiumPlansService
import de.jensklingenberg.ktorfit.Response

class PremiumPlanRepo(private val premiumPlansService: PremiumPlansService) {

    suspend fun getPlans() : Result<PlansModel> {
        return try {
            Result.success(premiumPlansService.getPremiumPlans(AuthenticationHelper.setHeader()))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun getPlansProduct(paged: Int, plansId: Int) : Result<PlansProductModel> {
        return try {
            // Only the page and the plan are passed, so count keeps its default of 20 items per
            // page.
            val params = PlansProductParams(paged, planId = plansId)
            Result.success(premiumPlansService.getPlansProduct(params, AuthenticationHelper.setHeader()))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun buyNewPlan(planId: Int) : Result<Response<BuyNewPlanModel>> {
        return try {
            val params = BuyNewPlanParams(planId)
            // Unlike the other two calls, this one returns the raw Response inside the Result, so
            // reading its status and body is left to the caller.
            Result.success(premiumPlansService.buyNewPlan(params, AuthenticationHelper.setHeader()))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
