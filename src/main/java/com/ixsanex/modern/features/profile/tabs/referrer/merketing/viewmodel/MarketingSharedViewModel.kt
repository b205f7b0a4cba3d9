/*
 * Holds the last selected marketing tab index in a StateFlow that starts at LINKS_TAB. As an
 * InstanceKeeper.Instance it can be retained by Essenty.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.ui.LINKS_TAB

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MarketingSharedViewModel : InstanceKeeper.Instance {
    private val _lastSelectedProfileTabIndex = MutableStateFlow(LINKS_TAB)
    val lastSelectedProfileTabIndex: StateFlow<Int> = _lastSelectedProfileTabIndex.asStateFlow()

    /**
     * No range check is made on tabIndex, and collectors see no new emission when it equals the
     * current value.
     */
    fun lastSelectedMarketingTab(tabIndex: Int) {
        _lastSelectedProfileTabIndex.value = tabIndex
    }

    val lastSelectedMarketingTabIndex: Int
        get() {
            return _lastSelectedProfileTabIndex.value
        }
}
