/*
 * Holds the load state of a plans history model and reloads it on demand. Calling plansHistory()
 * moves the private flow from NotLoading to Loading, then to Success or Error depending on the
 * repository result. Collectors only see the read-only plansHistory flow.
 */
package com.ixsanex.modern.features.profile.tabs.customer.plans.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.di.DiProfile
import com.ixsanex.modern.features.profile.networking.model.PlansHistoryModel
import com.ixsanex.modern.features.profile.networking.repo.ProfileRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PlansViewModel : InstanceKeeper.Instance {

    /**
     * Unconfined starts each launch on the calling thread, so the Loading update happens before
     * plansHistory() returns.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)
    private val profileRepo: ProfileRepo = DiProfile.profileRepo()

    private val _plansHistory = MutableStateFlow<Loadable<PlansHistoryModel>>(Loadable.NotLoading)
    val plansHistory: StateFlow<Loadable<PlansHistoryModel>> = _plansHistory.asStateFlow()

    /**
     * Each call emits Loading again, and the returned Job lets the caller wait for this load or
     * cancel it.
     */
    fun plansHistory(): Job = viewModelScope.launch {
        _plansHistory.update { Loadable.Loading }
        profileRepo.plansHistory()
            .onSuccess { model ->
                _plansHistory.update { Loadable.Success(model) }
            }
            .onFailure { e ->
                _plansHistory.update { Loadable.Error(e) }
            }
    }

}
