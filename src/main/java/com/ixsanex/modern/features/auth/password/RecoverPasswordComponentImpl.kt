/*
 * Backs the recover-password screen with a view model kept by the component's InstanceKeeper, and
 * forwards back navigation to a callback supplied by the parent.
 */
package com.ixsanex.modern.features.auth.password

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.auth.password.viewmodel.RecoverPasswordViewModel

class RecoverPasswordComponentImpl(
    componentContext: ComponentContext,
    private val onBackPressed: () -> Unit
) : ComponentContext by componentContext, RecoverPasswordComponent {

    override val recoverPasswordViewModel: RecoverPasswordViewModel
        get() = instanceKeeper.getOrCreate {
            RecoverPasswordViewModel()
        }

    override fun onPopToBack() {
        onBackPressed()
    }
}
