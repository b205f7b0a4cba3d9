/*
 * Implements the login screen's component on a Decompose ComponentContext by handing out view
 * models from its InstanceKeeper and forwarding navigation requests to callbacks supplied by its
 * creator. Each view-model getter goes through getOrCreate, so the first access stores an instance
 * and later accesses return that same stored one. The profile-shared and settings instances come
 * from shared managers rather than fresh constructors, so other holders of those managers can see
 * the same objects.
 */
package com.ixsanex.modern.features.auth.login

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.auth.viewmodel.AuthViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileSharedViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileViewModel
import com.ixsanex.modern.features.profile.viewmodel.SharedViewModelManager
import com.ixsanex.modern.features.root.IxsaNexRootImpl
import com.ixsanex.modern.features.settings.viewmodel.SettingViewModel

class LoginComponentImpl(
    componentContext: ComponentContext,
    private val onNavigateToMainChildRequested: (IxsaNexRootImpl.MainNavigationConfig) -> Unit,
    private val onBackPressed: () -> Unit
) : ComponentContext by componentContext, LoginComponent {


    /**
     * getOrCreate keys by the view-model type, so the factory lambda runs only when no instance of
     * that type is stored yet.
     */
    override val authViewModel: AuthViewModel
        get() = instanceKeeper.getOrCreate { AuthViewModel() }

    override val profileSharedViewModel: ProfileSharedViewModel
        get() {
           return instanceKeeper.getOrCreate { SharedViewModelManager.getSharedProfileViewModel()  }

        }



    override val profileRemoteViewModel: ProfileRemoteViewModel
        get() {
            return instanceKeeper.getOrCreate { ProfileRemoteViewModel() }

        }

    override val profileViewModel: ProfileViewModel
        get() {
            return instanceKeeper.getOrCreate { ProfileViewModel() }

        }

    override val settingsViewModel: SettingViewModel
        get() {
            return instanceKeeper.getOrCreate { com.ixsanex.modern.features.settings.viewmodel.SharedViewModelManager.settingViewModel }

        }



    override fun onPopToBack() {

        onBackPressed()
    }

    /**
     * Each navigation method passes one MainNavigationConfig value to the creator's callback; this
     * component keeps no navigation state of its own.
     */
    override fun onNavigateToSignUp() {

        onNavigateToMainChildRequested(IxsaNexRootImpl.MainNavigationConfig.SignUp)
    }
    override fun onNavigateToLoginWithTempCode() {

        onNavigateToMainChildRequested(IxsaNexRootImpl.MainNavigationConfig.LoginWithTempCode)
    }
    override fun onNavigateToRecoverPassword() {

        onNavigateToMainChildRequested(IxsaNexRootImpl.MainNavigationConfig.RecoverPassword)
    }
}
