/*
 * Component contract exposing a ProfileRemoteViewModel to the UI and a request to navigate back.
 */
package com.ixsanex.modern.features.profile.ui.notification

import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel

interface NotificationComponent {
    val profileRemoteViewModel: ProfileRemoteViewModel
    fun onPopToBack()
}
