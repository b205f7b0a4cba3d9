/*
 * Keeps the signed-in Realm user as observable state that outlives configuration changes through
 * the instance keeper. Callers push changes through updateLoggedUser, and collectors read the
 * latest value.
 */
package com.ixsanex.modern.features.root.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import io.realm.kotlin.mongodb.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class RootViewModel : InstanceKeeper.Instance {

    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)

    private val _user: MutableStateFlow<User?> = MutableStateFlow(null)
    /**
     * A read-only view of _user. It stays null until updateLoggedUser is given a user.
     */
    val user: StateFlow<User?> = _user

    fun updateLoggedUser(user: User?) {
        _user.update { user }
    }

    override fun onDestroy() {
        // The instance keeper calls this when it destroys the instance, cancelling any work
        // started in the scope.
        viewModelScope.cancel()
    }
}
