/*
 * Loads plans, buys a plan and loads pages of plan products through the repository, and publishes
 * each request's progress as a read-only Loadable state flow. Each call launches a coroutine that
 * sets Loading, waits for a Result, then sets Success or Error. The three flows are independent,
 * and if two calls of one kind overlap, whichever finishes last sets the final state.
 */
package com.ixsanex.modern.features.plans.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.plans.di.DiPremiumPlans
import com.ixsanex.modern.features.plans.networking.models.BuyNewPlanModel
import com.ixsanex.modern.features.plans.networking.models.PlansModel
import com.ixsanex.modern.features.plans.networking.models.PlansProductModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PremiumPlansViewModel : InstanceKeeper.Instance {
    /**
     * Unconfined runs each launch on the caller's thread until its first suspension, so Loading is
     * already set when the launch call returns.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)

    private val premiumPlansRepo = DiPremiumPlans.premiumPlansRepo()

    private val _premiumPlanState =
        MutableStateFlow<Loadable<PlansModel>>(Loadable.NotLoading)
    val premiumPlanState = _premiumPlanState.asStateFlow()

    private val _buyNewPlanState =
        MutableStateFlow<Loadable<BuyNewPlanModel>>(Loadable.NotLoading)
    val buyNewPlanState = _buyNewPlanState.asStateFlow()

    private val _premiumPlanProducts =
        MutableStateFlow<Loadable<PlansProductModel>>(Loadable.NotLoading)
    val premiumPlanProducts = _premiumPlanProducts.asStateFlow()

    override fun onDestroy() {
        super.onDestroy()
    }

    fun getPlans(): Job = viewModelScope.launch {

        _premiumPlanState.value = Loadable.Loading
        val result = premiumPlansRepo.getPlans()
        result.onSuccess {
            _premiumPlanState.value = Loadable.Success(it)
        }.onFailure {
            _premiumPlanState.value = Loadable.Error(it)
        }
    }

    fun buyNewPlan(planId: Int): Job = viewModelScope.launch {

        _buyNewPlanState.value = Loadable.Loading
        val result = premiumPlansRepo.buyNewPlan(planId)
        result.onSuccess {
            // A Result success only means a response arrived; an unsuccessful response becomes an
            // Error built from its message instead of a Success.
            if (it.isSuccessful) {
                _buyNewPlanState.value = Loadable.Success(it.body()!!)
            } else {
                _buyNewPlanState.value = Loadable.Error(Exception(it.message))
            }
        }.onFailure {
            _buyNewPlanState.value = Loadable.Error(it)
        }
    }

    /**
     * Each page replaces the previous Success value rather than being added to it.
     */
    fun getPlansProduct(page: Int, plansId:Int): Job = viewModelScope.launch {
        _premiumPlanProducts.value = Loadable.Loading
        val result =
            premiumPlansRepo.getPlansProduct(page, plansId)
        result.onSuccess {
            _premiumPlanProducts.value = Loadable.Success(it)
        }.onFailure {
            _premiumPlanProducts.value = Loadable.Error(it)
        }
    }

    /**
     * Only the products state goes back to NotLoading; the plan list and purchase states keep
     * their last values.
     */
    fun resetState(){
        _premiumPlanProducts.value = Loadable.NotLoading
    }

}
