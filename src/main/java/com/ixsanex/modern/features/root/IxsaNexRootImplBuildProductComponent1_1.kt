package com.ixsanex.modern.features.root

import com.arkivanov.decompose.router.stack.push
import kotlinx.coroutines.CoroutineScope

// Feature: root

// Pushes the captured configuration onto the root navigation stack.
internal class IxsaNexRootImplBuildProductComponent1_1(
    private val root: IxsaNexRootImpl,
    private val config: IxsaNexRootImpl.MainNavigationConfig,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The current screen stays beneath the pushed config, so back returns to it.
        root.navigation.push(config)
    }
}
