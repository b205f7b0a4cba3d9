/*
 * Holds a composition-wide StringsProvider that stays null until one is provided.
 */
@file:JvmName("StringsProviderKt")

package com.ixsanex.modern.resources

import androidx.compose.runtime.staticCompositionLocalOf

val LocalStringProvider =
    staticCompositionLocalOf<StringsProvider?> {
        null
    }
