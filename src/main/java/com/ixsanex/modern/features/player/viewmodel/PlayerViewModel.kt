/*
 * Holds the demo URL and title as an InstanceKeeper instance, backing each String property with a
 * private MutableStateFlow that starts empty; cleanDemoUrlState resets both to empty.
 */
package com.ixsanex.modern.features.player.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper

import kotlinx.coroutines.flow.MutableStateFlow

class PlayerViewModel: InstanceKeeper.Instance {

    private val _demoUrl = MutableStateFlow("")
    private val _demoTitle = MutableStateFlow("")

    /**
     * Reads and writes go straight to the flow value, and because the flows are private, only
     * plain strings are exposed.
     */
    var demoUrl: String
        get() = _demoUrl.value
        set(contentUrl) {
            _demoUrl.value = contentUrl
        }

    var demoTitle: String
        get() = _demoTitle.value
        set(demoTitle) {
            _demoTitle.value = demoTitle
        }

    fun cleanDemoUrlState() {
        _demoUrl.value = ""
        _demoTitle.value = ""
    }

}
