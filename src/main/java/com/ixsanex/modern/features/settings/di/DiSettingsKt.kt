@file:JvmName("DiSettingsKt")

package com.ixsanex.modern.features.settings.di

import com.ixsanex.modern.features.settings.networking.service.SettingService
import com.ixsanex.modern.features.settings.networking.service._SettingServiceImpl
import de.jensklingenberg.ktorfit.Ktorfit

/**
 * Internal, so wiring goes through DiSettings; each call creates a new implementation instance.
 */
internal fun injectSettingService(ktorfit: Ktorfit): SettingService =
    ktorfit.create<SettingService>(_SettingServiceImpl())
