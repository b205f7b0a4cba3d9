package com.ixsanex.modern.features.root

import com.arkivanov.decompose.router.stack.push
import kotlinx.coroutines.CoroutineScope

// Feature: root

// Pushes the captured configuration onto the root navigation stack.
internal class IxsaNexRootImplBuildBottomNavComponent1_1(
    private val root: IxsaNexRootImpl,
    private val config: IxsaNexRootImpl.MainNavigationConfig,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Push keeps the current screen below the new one, so back returns to it.
        root.navigation.push(config)
    }
}
