package com.ixsanex.modern.features.root

import com.arkivanov.decompose.router.stack.push
import kotlinx.coroutines.CoroutineScope

// Feature: root

// Pushes the captured configuration onto the root navigation stack.
internal class IxsaNexRootImplBuildLoginComponent1_1(
    private val root: IxsaNexRootImpl,
    private val config: IxsaNexRootImpl.MainNavigationConfig,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Pushing rather than replacing leaves the previous screen on the stack for back
        // navigation.
        root.navigation.push(config)
    }
}
