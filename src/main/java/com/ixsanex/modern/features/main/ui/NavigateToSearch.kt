/*
 * Click handler that, each time it is invoked, asks the held BottomNavComponent to switch its main
 * child to the Search destination.
 */
package com.ixsanex.modern.features.main.ui

import com.ixsanex.modern.features.main.BottomNavComponent
import com.ixsanex.modern.features.root.IxsaNexRootImpl

private class NavigateToSearch(
    private val component: BottomNavComponent,
) : () -> Unit {
    override fun invoke() {
        component.onNavigateToMainChild((IxsaNexRootImpl.MainNavigationConfig.Search))
    }

}
