/*
 * Click handler that switches the held BottomNavComponent's main child to Setting, the same
 * destination that NavigateToSetting uses.
 */
package com.ixsanex.modern.features.main.ui

import com.ixsanex.modern.features.main.BottomNavComponent
import com.ixsanex.modern.features.root.IxsaNexRootImpl

private class NavigateToSettingMenu(
    private val component: BottomNavComponent,
) : () -> Unit {
    override fun invoke() {
        component.onNavigateToMainChild((IxsaNexRootImpl.MainNavigationConfig.Setting))
    }

}
