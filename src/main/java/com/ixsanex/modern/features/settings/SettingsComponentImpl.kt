/*
 * Implements the settings component: the component context is delegated, each view model comes
 * from the instance keeper keyed by its class, and navigation calls go to the parent's callbacks.
 * Two factories fetch objects from shared-manager objects; the other three construct new view
 * models.
 */
package com.ixsanex.modern.features.settings

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileSharedViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileViewModel
import com.ixsanex.modern.features.profile.viewmodel.SharedViewModelManager
import com.ixsanex.modern.features.root.IxsaNexRootImpl
import com.ixsanex.modern.features.settings.viewmodel.SettingRemoteViewModel
import com.ixsanex.modern.features.settings.viewmodel.SettingViewModel

class SettingsComponentImpl(
    component: ComponentContext,
    private val onNavigateToMainChildRequested: (IxsaNexRootImpl.MainNavigationConfig) -> Unit,
    private val onBackPressed: () -> Unit
) : SettingsComponent, ComponentContext by component {

    /**
     * Each getter read asks the keeper, which runs the factory only when the class key has no
     * entry, so repeated reads return the first stored instance.
     */
    override val profileSharedViewModel: ProfileSharedViewModel
        get() = instanceKeeper.getOrCreate(ProfileSharedViewModel::class) {
            SharedViewModelManager.getSharedProfileViewModel()
        }

    override val profileViewModel: ProfileViewModel
        get() = instanceKeeper.getOrCreate(ProfileViewModel::class) {
            ProfileViewModel()
        }

    override val settingsViewModel: SettingViewModel
        get() = instanceKeeper.getOrCreate(SettingViewModel::class) {
            // Fully qualified because this package's SharedViewModelManager differs from the
            // profile one imported above.
            com.ixsanex.modern.features.settings.viewmodel.SharedViewModelManager.settingViewModel
        }

    override val settingRemoteViewModel: SettingRemoteViewModel
        get() = instanceKeeper.getOrCreate(SettingRemoteViewModel::class) {
            SettingRemoteViewModel()
        }

    override val profileRemoteViewModel: ProfileRemoteViewModel
        get() = instanceKeeper.getOrCreate(ProfileRemoteViewModel::class) {
            ProfileRemoteViewModel()
        }

    override fun onPopToBack() {
        onBackPressed()
    }

    /**
     * Password change opens the root's RecoverPassword destination through the parent callback.
     */
    override fun onNavigateToChangePassword() {
        onNavigateToMainChildRequested(
            IxsaNexRootImpl.MainNavigationConfig.RecoverPassword
        )
    }
}
