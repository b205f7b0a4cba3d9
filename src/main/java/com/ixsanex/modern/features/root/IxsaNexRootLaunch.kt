/*
 * Performs the root navigation moves that the child screens request, each one a single call on the
 * component's navigation stack.
 */
package com.ixsanex.modern.features.root

import com.arkivanov.decompose.DelicateDecomposeApi
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.decompose.router.stack.replaceCurrent

// The root's navigation steps that its children ask for (the IxsaNexRootImplBuild*Component1_1 classes
// record the same bodies): the splash is replaced by the tabs, every other target is pushed.

internal fun splashLaunch(component: IxsaNexRootImpl) =
    component.navigation.replaceCurrent(IxsaNexRootImpl.MainNavigationConfig.BottomNavHolder)

/**
 * push adds config on top of the stack, so going back returns to the previous screen. The opt-in
 * is required because Decompose marks push as delicate.
 */
@OptIn(DelicateDecomposeApi::class)
internal fun searchLaunch(component: IxsaNexRootImpl, config: IxsaNexRootImpl.MainNavigationConfig) =
    component.navigation.push(config)

/**
 * Pushes whatever config the caller passes; nothing here checks which config it is.
 */
@OptIn(DelicateDecomposeApi::class)
internal fun productLaunch(component: IxsaNexRootImpl, config: IxsaNexRootImpl.MainNavigationConfig) =
    component.navigation.push(config)

/**
 * A push as well, so the tabs screen is added on top and the entries below it stay on the stack.
 */
@OptIn(DelicateDecomposeApi::class)
internal fun bottomNavLaunch(component: IxsaNexRootImpl, config: IxsaNexRootImpl.MainNavigationConfig) =
    component.navigation.push(config)

/**
 * Pushes the login config on top, so going back returns to the screen that asked for it.
 */
@OptIn(DelicateDecomposeApi::class)
internal fun loginLaunch(component: IxsaNexRootImpl, config: IxsaNexRootImpl.MainNavigationConfig) =
    component.navigation.push(config)

/**
 * Pushes the temp-code login config in the same way.
 */
@OptIn(DelicateDecomposeApi::class)
internal fun loginWithTempCodeLaunch(component: IxsaNexRootImpl, config: IxsaNexRootImpl.MainNavigationConfig) =
    component.navigation.push(config)
