/*
 * Takes no arguments and, each time it runs, stores 1 as the selected gender through
 * setSelectedGender.
 */
package com.ixsanex.modern.features.settings.ui

import androidx.compose.runtime.MutableState

private class SelectGenderOneLambda(
    private val `$selectedGender$delegate`: MutableState<Int>
) : Function0<Unit> {
    override operator fun invoke() {
        setSelectedGender(`$selectedGender$delegate`, 1)
    }
}
