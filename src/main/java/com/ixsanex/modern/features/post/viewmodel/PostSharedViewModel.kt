/*
 * Keeps the selected post id in a StateFlow so collectors observe the most recent selection.
 */
package com.ixsanex.modern.features.post.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PostSharedViewModel : InstanceKeeper.Instance {
    /**
     * Starts at 0 until setSelectedPost runs; setting the same id again emits nothing new.
     */
    private val _stateOfSelectedPost: MutableStateFlow<Int> = MutableStateFlow(0)
    val stateOfSelectedPost: StateFlow<Int> = _stateOfSelectedPost.asStateFlow()

    fun setSelectedPost(postId: Int) {
        _stateOfSelectedPost.value = postId
    }
}
