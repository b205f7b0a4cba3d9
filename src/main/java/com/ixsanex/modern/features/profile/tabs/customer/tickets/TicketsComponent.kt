/*
 * Declares what a tickets screen needs from its host: the tickets view model plus the shared and
 * remote profile view models.
 */
package com.ixsanex.modern.features.profile.tabs.customer.tickets

import com.ixsanex.modern.features.profile.tabs.customer.tickets.viewmodel.TicketsViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileSharedViewModel

interface TicketsComponent {
    fun getTicketsViewModel(): TicketsViewModel
    fun getProfileSharedViewModel(): ProfileSharedViewModel
    fun getProfileRemoteViewModel(): ProfileRemoteViewModel
}
