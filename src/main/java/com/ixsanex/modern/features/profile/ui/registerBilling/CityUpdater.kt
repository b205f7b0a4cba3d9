/*
 * Text-change callback that passes each new city input, with its held state, to writeCity.
 */
package com.ixsanex.modern.features.profile.ui.registerBilling

import androidx.compose.runtime.MutableState

internal class CityUpdater(
    private val cityState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        writeCity(cityState, input)
    }
}
