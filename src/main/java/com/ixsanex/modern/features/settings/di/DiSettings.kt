/*
 * Builds a new settings repository on each call, backed by a service made from createKtorfit's
 * result.
 */
package com.ixsanex.modern.features.settings.di

import com.ixsanex.modern.Ktor.createKtorfit
import com.ixsanex.modern.features.settings.networking.repo.SettingRepo

object DiSettings {

    fun settingRepo(): SettingRepo {
        return SettingRepo(
            injectSettingService(
                ktorfit = createKtorfit()
            )
        )
    }
}
