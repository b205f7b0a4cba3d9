/*
 * Keeps one selected plan in a state flow, starting from a default-built plan, so every screen
 * holding this instance reads and replaces the same value.
 */
package com.ixsanex.modern.features.plans.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.features.plans.networking.models.PlansModel
import kotlinx.coroutines.flow.MutableStateFlow

class PremiumPlansSharedViewModel : InstanceKeeper.Instance {

    private val _stateOfSelectedPlan = MutableStateFlow(PlansModel.Plan())
    var selectedPlan: PlansModel.Plan
        get() = _stateOfSelectedPlan.value
        set(value) {
            _stateOfSelectedPlan.value = value
        }


    override fun onDestroy() {
        super.onDestroy()
    }
}
