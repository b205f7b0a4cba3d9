/*
 * Tracks two separate load states for a customer's billing address, one for fetching it and one
 * for creating it, and exposes each as a read-only StateFlow. Each request sets its flow to
 * Loading, calls the billing repo in a coroutine, and then replaces Loading with either Success
 * holding the model or Error holding the exception. resetBillingInfo returns the fetch state to
 * NotLoading.
 */
package com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.di.DiProfile
import com.ixsanex.modern.features.profile.networking.model.CustomerModel
import com.ixsanex.modern.features.profile.networking.repo.BillingRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BillingViewModel : InstanceKeeper.Instance {

    /**
     * Unconfined starts each launched request on the calling thread, so Loading is already set
     * when launch returns.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)

    private val billingService = DiProfile.billingRepo()

    private val _billingInfo = MutableStateFlow<Loadable<CustomerModel>>(Loadable.NotLoading)
    val billingInfo = _billingInfo.asStateFlow()

    private val _registerBilling = MutableStateFlow<Loadable<CustomerModel>>(Loadable.NotLoading)
    val registerBilling = _registerBilling.asStateFlow()

    fun billingInfo(userId: Int) = viewModelScope.launch {
        _billingInfo.value = Loadable.Loading
        // On failure isSuccess is false, so getOrThrow is skipped; on success exceptionOrNull is
        // null, so only one final state is written.
        billingService.getUserBillingAddress(userId).apply {
            if (isSuccess) _billingInfo.value = Loadable.Success(getOrThrow())
            exceptionOrNull()?.let { _billingInfo.value = Loadable.Error(it) }
        }

    }

    fun resetBillingInfo() {
        _billingInfo.value = Loadable.NotLoading
    }

     /**
      * Writes to its own flow, so a fetch and a registration can run at the same time without
      * overwriting each other's state.
      */
     fun registerBillingInfo(
         userId: Int, email: String,fName: String, lName: String, address1: String, address2: String,
         city: String, companyName: String, phone: String, state: String, userName: String, postalCode: String
    ) = viewModelScope.launch {
        _registerBilling.value = Loadable.Loading
        billingService.createUserBillingAddress(
            userId,
            email,
            fName,
            lName,
            address1,
            address2,
            city,
            companyName,
            phone,
            state,
            userName,
            postalCode,
        ).apply {
            if (isSuccess) _registerBilling.value = Loadable.Success(getOrThrow())
            exceptionOrNull()?.let { _registerBilling.value = Loadable.Error(it) }
        }
    }


}
