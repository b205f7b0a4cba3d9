package com.ixsanex.modern.features.root

import com.arkivanov.decompose.router.stack.replaceCurrent
import kotlinx.coroutines.CoroutineScope

// Feature: root

// Replaces the splash screen with the bottom navigation holder.
internal class IxsaNexRootImplBuildSplashComponent1_1(
    private val root: IxsaNexRootImpl,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Replacing rather than pushing removes the splash from the stack, so back never returns
        // to it.
        root.navigation.replaceCurrent(IxsaNexRootImpl.MainNavigationConfig.BottomNavHolder)
    }
}
