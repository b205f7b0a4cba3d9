/*
 * Keeps the site's app info in one Compose-observable holder: the splash flow writes it through
 * updateAppInfo, and composables read appInfo or the accent colour derived from it.
 */
package com.ixsanex.modern.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import com.ixsanex.modern.extentions.convertHexToColor
import com.ixsanex.modern.features.splash.networking.models.AppInfoModel

/**
 * The site's app info (accent colour, home banners, ...), loaded once by the splash screen. It is
 * held in Compose state, so screens that read it recompose when it arrives.
 */
object AppInfoManager {
    var appInfo: AppInfoModel by mutableStateOf(AppInfoModel())
        private set

    fun updateAppInfo(model: AppInfoModel) {
        appInfo = model
    }

    /** The accent colour from `app_color`; the default orange until app info is loaded. */
    val accentColor: Color
        /**
         * The getter would otherwise compile to getAccentColor(), which clashes with the function
         * below on the JVM.
         */
        @JvmName("accentColor")
        get() = appInfo.data.appColor.convertHexToColor()

    /**
     * Returns the same value as accentColor, re-derived from appInfo on each call.
     */
    fun getAccentColor(): Color = accentColor
}
