/*
 * Keeps the last chosen finance tab index in a state flow that starts at 0. The setter stores any
 * Int as given, and readers either collect the flow or read a one-off snapshot.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FinanceSharedViewModel : InstanceKeeper.Instance {
    private val _lastSelectedProfileTabIndex = MutableStateFlow(0)
    val lastSelectedProfileTabIndex = _lastSelectedProfileTabIndex.asStateFlow()

    fun lastSelectedFinanceTab(tabIndex: Int) {
        _lastSelectedProfileTabIndex.value = tabIndex
    }

    fun getLastSelectedFinanceTabIndex(): Int {
        return _lastSelectedProfileTabIndex.value
    }
}
