@file:JvmName("DiSettingsKt")

package com.ixsanex.modern.features.settings.di

import com.ixsanex.modern.features.settings.networking.service.SettingService
import com.ixsanex.modern.features.settings.networking.service.createSettingService
import de.jensklingenberg.ktorfit.Ktorfit

/**
 * Internal, so wiring goes through DiSettings; each call creates a new
 * implementation instance through createSettingService, which sets its converter.
 */
internal fun injectSettingService(ktorfit: Ktorfit): SettingService =
    ktorfit.createSettingService()
