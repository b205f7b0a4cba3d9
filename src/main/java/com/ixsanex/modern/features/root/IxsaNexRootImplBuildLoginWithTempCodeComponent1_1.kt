package com.ixsanex.modern.features.root

import com.arkivanov.decompose.router.stack.push
import kotlinx.coroutines.CoroutineScope

// Feature: root

// Pushes the captured configuration onto the root navigation stack.
internal class IxsaNexRootImplBuildLoginWithTempCodeComponent1_1(
    private val root: IxsaNexRootImpl,
    private val config: IxsaNexRootImpl.MainNavigationConfig,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The config is added on top, so back navigation pops it and shows the previous screen.
        root.navigation.push(config)
    }
}
