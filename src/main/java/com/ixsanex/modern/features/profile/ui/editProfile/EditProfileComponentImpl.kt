/*
 * Decompose component for the edit-profile screen that gets its lifecycle and instance keeper from
 * the given context by delegation and passes back presses on to the caller's callback.
 */
package com.ixsanex.modern.features.profile.ui.editProfile

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileSharedViewModel
import com.ixsanex.modern.features.profile.viewmodel.SharedViewModelManager

class EditProfileComponentImpl(
    componentContext: ComponentContext,
    val onBackClicked: () -> Unit
) : ComponentContext by componentContext, EditProfileComponent {

    /**
     * getOrCreate keys by type, so only the first access runs the factory and stores what the
     * manager yields then; later reads return that instance.
     */
    override val profileSharedViewModel: ProfileSharedViewModel
        get() = instanceKeeper.getOrCreate { SharedViewModelManager.sharedProfileViewModel }

    /**
     * Held in the instance keeper, so it is reused across configuration changes.
     */
    override val profileRemoteViewModel: ProfileRemoteViewModel
        get() = instanceKeeper.getOrCreate { ProfileRemoteViewModel() }

    override fun onBackPressed() {
        onBackClicked.invoke()

    }
}
