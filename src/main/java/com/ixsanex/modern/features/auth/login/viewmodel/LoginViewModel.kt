/*
 * An Essenty InstanceKeeper instance that its keeper retains and destroys through onDestroy, which
 * only defers to the default behaviour.
 */
package com.ixsanex.modern.features.auth.login.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper

internal class LoginViewModel : InstanceKeeper.Instance {

    override fun onDestroy() {
        super.onDestroy()
    }

}
