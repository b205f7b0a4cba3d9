package com.ixsanex.modern.features.auth.signup

import com.arkivanov.decompose.ComponentContext
import com.ixsanex.modern.features.auth.viewmodel.AuthViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileSharedViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileViewModel
import com.ixsanex.modern.features.profile.viewmodel.SharedViewModelManager
import com.ixsanex.modern.features.settings.viewmodel.SettingViewModel

/**
 * Supplies the sign-up view models through Decompose's InstanceKeeper, so each one is kept for as
 * long as the keeper lives rather than being rebuilt on every read. Every getter runs on every
 * access: it looks the view model up by its class key and, on a miss, obtains an instance and
 * stores it under that same key. Later reads then return the stored object. The auth, remote
 * profile and profile view models come from constructors. The shared profile and settings view
 * models come from SharedViewModelManager objects. A value of another type stored under one of
 * these keys would make the nullable cast throw ClassCastException.
 */
class SignUpComponentImpl(
    componentContext: ComponentContext,
    private val onBackPressed: () -> Unit
):ComponentContext by componentContext, SignUpComponent{
    override val authViewModel: AuthViewModel
        get() {
            // Despite its name, this local holds the instance keeper, not the constructor's
            // ComponentContext.
            val componentContext = instanceKeeper
            return componentContext.get(AuthViewModel::class) as AuthViewModel?
                ?: AuthViewModel().also {
                    componentContext.put(AuthViewModel::class, it)
                }
        }

    override val profileSharedViewModel: ProfileSharedViewModel
        get() {
            val componentContext = instanceKeeper
            return componentContext.get(ProfileSharedViewModel::class) as ProfileSharedViewModel?
                ?: SharedViewModelManager.getSharedProfileViewModel().also {
                    componentContext.put(ProfileSharedViewModel::class, it)
                }
        }

    override val profileRemoteViewModel: ProfileRemoteViewModel
        get() {
            val componentContext = instanceKeeper
            return componentContext.get(ProfileRemoteViewModel::class) as ProfileRemoteViewModel?
                ?: ProfileRemoteViewModel().also {
                    componentContext.put(ProfileRemoteViewModel::class, it)
                }
        }

    override val profileViewModel: ProfileViewModel
        get() {
            val componentContext = instanceKeeper
            return componentContext.get(ProfileViewModel::class) as ProfileViewModel?
                ?: ProfileViewModel().also {
                    componentContext.put(
                        ProfileViewModel::class, it
                    )
                }

        }

    override val settingsViewModel: SettingViewModel
        get() {
            val componentContext = instanceKeeper
            return componentContext.get(SettingViewModel::class) as SettingViewModel?
                ?: com.ixsanex.modern.features.settings.viewmodel.SharedViewModelManager.settingViewModel.also {
                    componentContext.put(SettingViewModel::class, it)
                }
        }

    /**
     * The component does no navigation itself; it forwards the request to the callback its parent
     * passed in.
     */
    override fun onPopToBack() {
        onBackPressed()
    }
}
