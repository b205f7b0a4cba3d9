/*
 * Click handler for one bottom bar entry: it records the entry's id as the selected item, then
 * calls that entry's own openScreen.
 */
package com.ixsanex.modern.features.main.ui

import androidx.compose.runtime.MutableState

private class RootBottomNavClickAction(
    private val screensBottom: BottomNavScreensState,
    private val selectedItem: MutableState<RootBottomNavId>,
) : () -> Unit {

    override fun invoke() {
        selectedItem.value = screensBottom.id
        screensBottom.openScreen()
    }
}
