/*
 * Loads one page of vendor feedback and publishes its progress through a StateFlow that the screen
 * collects. The state goes from NotLoading to Loading, then to Success or Error. It stays there
 * until the caller resets it to NotLoading.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.feedbacks.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.di.DiProfile
import com.ixsanex.modern.features.profile.networking.model.VendorFeedbackModel
import com.ixsanex.modern.features.profile.networking.repo.ProfileRepo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FeedbacksViewModel : InstanceKeeper.Instance {
    /**
     * With an unconfined dispatcher, the launched coroutine runs on the caller's thread until its
     * first suspension.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)
    private val profileRepo: ProfileRepo = DiProfile.profileRepo()
    private val _feedbacks = MutableStateFlow<Loadable<VendorFeedbackModel>>(Loadable.NotLoading)
    val feedbacks: StateFlow<Loadable<VendorFeedbackModel>> = _feedbacks.asStateFlow()

    /**
     * Each call sets Loading before the repository call. Overlapping calls all write to the same
     * flow, so the one that finishes last decides the state.
     */
    fun feedbacks(page: Int) = viewModelScope.launch {
        _feedbacks.value = Loadable.Loading
        profileRepo.feedbacks(page)
            .onSuccess {
                _feedbacks.value = Loadable.Success(it)
            }.onFailure {
                _feedbacks.value = Loadable.Error(it)
            }
    }

    fun resetFeedbacksList() {
        _feedbacks.value = Loadable.NotLoading
    }
}
