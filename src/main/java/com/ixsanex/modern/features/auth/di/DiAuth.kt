/*
 * Wires the authentication repository: a Ktorfit instance yields an AuthService, which a new
 * AuthRepo then wraps.
 */
package com.ixsanex.modern.features.auth.di

import com.ixsanex.modern.Ktor.createKtorfit
import com.ixsanex.modern.features.auth.networking.repo.AuthRepo
import com.ixsanex.modern.features.auth.networking.service.AuthService
import com.ixsanex.modern.features.auth.networking.service.createAuthService
import de.jensklingenberg.ktorfit.Ktorfit

object DiAuth {
    /**
     * Each call builds and returns a new AuthRepo; this object keeps no cached instance between
     * calls.
     */
    fun authRepo(): AuthRepo {
        val authService: AuthService = injectAuthService(createKtorfit())
        return AuthRepo(authService)
    }

}

internal fun injectAuthService(ktorfit: Ktorfit): AuthService = ktorfit.createAuthService()
