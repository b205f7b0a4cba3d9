/*
 * Declares a Ktorfit HTTP interface whose three suspend calls all POST to relative paths, with
 * headers passed per call as a map. Plan and product lookups return the parsed body directly,
 * while the purchase call returns a Response wrapper so callers can check the status before
 * reading the body.
 */
package com.ixsanex.modern.features.plans.networking.service

import com.ixsanex.modern.features.plans.networking.models.BuyNewPlanModel
import com.ixsanex.modern.features.plans.networking.models.BuyNewPlanParams
import com.ixsanex.modern.features.plans.networking.models.PlansModel
import com.ixsanex.modern.features.plans.networking.models.PlansProductModel
import com.ixsanex.modern.features.plans.networking.models.PlansProductParams

import de.jensklingenberg.ktorfit.Response
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.HeaderMap
import de.jensklingenberg.ktorfit.http.POST

interface PremiumPlansService {

    @POST("get/plans")
    suspend fun getPremiumPlans(
        @HeaderMap userAuth: Map<String, String>,
    ): PlansModel


    @POST("subscribe/list")
    suspend fun getPlansProduct(
        @Body plansProductParams: PlansProductParams,
        @HeaderMap header: Map<String, String?>
    ): PlansProductModel


    @POST("subscribe/new")
    suspend fun buyNewPlan(
        @Body buyNewPlanParams: BuyNewPlanParams,
        @HeaderMap header: Map<String, String?>
    ): Response<BuyNewPlanModel>


}
