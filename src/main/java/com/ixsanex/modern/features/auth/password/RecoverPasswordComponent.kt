/*
 * Links the recover-password screen to its view model and to back navigation.
 */
package com.ixsanex.modern.features.auth.password

import com.ixsanex.modern.features.auth.password.viewmodel.RecoverPasswordViewModel

interface RecoverPasswordComponent {
    val recoverPasswordViewModel: RecoverPasswordViewModel

    fun onPopToBack()
}
