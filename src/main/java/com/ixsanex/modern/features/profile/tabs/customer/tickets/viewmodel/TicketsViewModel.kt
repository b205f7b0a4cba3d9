/*
 * Loads customer support tickets, their contacts and details, and creates and replies to tickets,
 * exposing each result as a read-only StateFlow of Loadable. Each public function launches a
 * coroutine that calls TicketsRepo, which returns a Kotlin Result, and writes either Success or
 * Error into the matching flow. The five flows are independent and can be triggered in any order.
 * Only the reply flow is reset to Loading at the start of each call.
 */
package com.ixsanex.modern.features.profile.tabs.customer.tickets.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.di.DiProfile
import com.ixsanex.modern.features.profile.networking.model.ContactModel
import com.ixsanex.modern.features.profile.networking.model.NewTicketInputs
import com.ixsanex.modern.features.profile.networking.model.OkModel
import com.ixsanex.modern.features.profile.networking.model.ReplyTicketInputs
import com.ixsanex.modern.features.profile.networking.model.TicketDetailsModel
import com.ixsanex.modern.features.profile.networking.model.TicketsModel
import com.ixsanex.modern.features.profile.networking.repo.TicketsRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TicketsViewModel : InstanceKeeper.Instance{

    /**
     * Unconfined runs each launched block in the caller's thread until its first suspension, so a
     * state write after a suspending repo call happens in whatever thread that call resumes on.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)

    private val ticketsRepo: TicketsRepo = DiProfile.ticketsRepo()

    /**
     * Starts at Loading so a screen collecting before the first call shows progress; later calls
     * don't go back to Loading, so the previous Success or Error stays visible until the new
     * result replaces it.
     */
    private val _ticketsHistory = MutableStateFlow<Loadable<TicketsModel>>(Loadable.Loading)
    val ticketsHistory = _ticketsHistory.asStateFlow()
    /**
     * Returns the launched Job, so a caller can join or cancel the request.
     */
    fun ticketsHistory() = viewModelScope.launch {
        val result = ticketsRepo.getTickets()
        // A Result is either success or failure, so exactly one of the two assignments runs and
        // getOrThrow cannot throw here.
        if (result.isSuccess) {
            _ticketsHistory.value = Loadable.Success(
                result.getOrThrow()
            )
        }
        result.exceptionOrNull()?.let {
            //show error state
            _ticketsHistory.value = Loadable.Error(it)
        }
    }


    private val _ticketContacts = MutableStateFlow<Loadable<ContactModel>>(Loadable.Loading)
    val ticketContacts = _ticketContacts.asStateFlow()
    /**
     * The name and phone are passed to the repo unchanged, with no checks for blank values.
     */
    fun ticketContacts(userName:String, phone: String) = viewModelScope.launch {
        val result = ticketsRepo.getTicketContacts(userName, phone)
        if (result.isSuccess) {
            _ticketContacts.value = Loadable.Success(
                result.getOrThrow()
            )
        }
        result.exceptionOrNull()?.let {
            //show error state
            _ticketContacts.value = Loadable.Error(it)
        }
    }

    private val _registerTicket = MutableStateFlow<Loadable<OkModel>>(Loadable.Loading)
    val registerTicket = _registerTicket.asStateFlow()
    fun registerTicket(newTicketInputs: NewTicketInputs) = viewModelScope.launch {
        val result = ticketsRepo.newTicket(newTicketInputs)
        if (result.isSuccess) {
            _registerTicket.value = Loadable.Success(
                result.getOrThrow()
            )
        }
        result.exceptionOrNull()?.let {
            //show error state
            _registerTicket.value = Loadable.Error(it)
        }
    }

    private val _ticketDetails = MutableStateFlow<Loadable<TicketDetailsModel>>(Loadable.Loading)
    val ticketDetails = _ticketDetails.asStateFlow()
    fun ticketDetails(ticketId: String) = viewModelScope.launch {
        val result = ticketsRepo.ticketDetails(ticketId)
        if (result.isSuccess) {
            _ticketDetails.value = Loadable.Success(
                result.getOrThrow()
            )
        }
        result.exceptionOrNull()?.let {
            //show error state
            _ticketDetails.value = Loadable.Error(it)
        }
    }

    /**
     * Starts at NotLoading, unlike the other flows, so the UI can tell that no reply has been sent
     * yet.
     */
    private val _replayTicket = MutableStateFlow<Loadable<OkModel>>(Loadable.NotLoading)
    val replayTicket = _replayTicket.asStateFlow()
    fun replayTicket(ticketInputs: ReplyTicketInputs) = viewModelScope.launch {
        // Setting Loading first lets each new reply show progress; if two replies overlap,
        // whichever request finishes last sets the final state.
        _replayTicket.value = Loadable.Loading
        val result = ticketsRepo.replayTicket(ticketInputs)
        if (result.isSuccess) {
            _replayTicket.value = Loadable.Success(
                result.getOrThrow()
            )
        }
        result.exceptionOrNull()?.let {
            //show error state
            _replayTicket.value = Loadable.Error(it)
        }
    }

}
