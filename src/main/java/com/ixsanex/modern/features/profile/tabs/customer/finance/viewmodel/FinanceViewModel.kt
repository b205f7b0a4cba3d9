/*
 * Fetches transactions of a numeric type from the profile repository and publishes the outcome as
 * a loadable state flow that starts in Loading.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.di.DiProfile
import com.ixsanex.modern.features.profile.networking.model.TransactionsModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FinanceViewModel : InstanceKeeper.Instance {
    /**
     * With the unconfined dispatcher, launched work starts on the calling thread and runs there
     * until its first suspension.
     */
    private val viewModelScope = CoroutineScope(context = Dispatchers.Unconfined)
    private val profileRepo = DiProfile.profileRepo()

    private val _transactionsStatus: MutableStateFlow<Loadable<TransactionsModel>> =
        MutableStateFlow(Loadable.Loading)
    val transactionsStatus = _transactionsStatus.asStateFlow()

    /**
     * Each call launches its own coroutine and never resets the state to Loading. The previous
     * outcome stays until this one finishes, and among overlapping calls the last to finish wins.
     */
    fun userTransactions(type: Int) = viewModelScope.launch {
        profileRepo.transactions(type)
            .onSuccess {
                _transactionsStatus.value = Loadable.Success(it)
            }.onFailure {
                _transactionsStatus.value = Loadable.Error(it)
            }
    }
}
