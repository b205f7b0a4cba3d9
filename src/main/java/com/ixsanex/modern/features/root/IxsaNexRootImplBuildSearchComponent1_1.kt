package com.ixsanex.modern.features.root

import com.arkivanov.decompose.router.stack.push
import kotlinx.coroutines.CoroutineScope

// Feature: root

// Pushes the captured configuration onto the root navigation stack.
internal class IxsaNexRootImplBuildSearchComponent1_1(
    private val root: IxsaNexRootImpl,
    private val config: IxsaNexRootImpl.MainNavigationConfig,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Pushing onto the stack keeps the previous screen, which back navigation then shows
        // again.
        root.navigation.push(config)
    }
}
