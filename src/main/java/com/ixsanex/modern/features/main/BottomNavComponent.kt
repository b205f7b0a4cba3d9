/*
 * Defines the bottom-navigation screen as a Decompose component. It exposes an observable stack of
 * pages and two shared view models. The open methods select a page, while the onNavigate methods
 * take a root-level navigation configuration.
 */
package com.ixsanex.modern.features.main

import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.ixsanex.modern.features.categorize.groups.CategorizeComponent
import com.ixsanex.modern.features.home.HomeComponent
import com.ixsanex.modern.features.main.viewmodel.BottomNavViewModel
import com.ixsanex.modern.features.plans.PremiumPlansComponent
import com.ixsanex.modern.features.profile.ui.profile.ProfileComponent
import com.ixsanex.modern.features.profile.viewmodel.ProfileViewModel
import com.ixsanex.modern.features.root.IxsaNexRootImpl

interface BottomNavComponent {

    /**
     * The active child of this observable stack is the page on screen; the star projection hides
     * the configuration type from callers.
     */
    val pages: Value<ChildStack<*, BottomNavChild>>

    val profileViewModel: ProfileViewModel

    val bottomNavViewModel: BottomNavViewModel

    fun openHome()

    fun openPremiumPlans()

    fun openProfile()

    fun openCategorize()

    fun onNavigateToMainChild(child: IxsaNexRootImpl.MainNavigationConfig)
    fun onNavigateToSearch(child: IxsaNexRootImpl.MainNavigationConfig)

    /**
     * Being sealed lets UI code match every page exhaustively with when.
     */
    sealed interface BottomNavChild {
        data class Home(val component: HomeComponent) : BottomNavChild
        data class PremiumPlans(val component: PremiumPlansComponent) : BottomNavChild
        data class Profile(val component: ProfileComponent) : BottomNavChild
        data class Categorize(val component: CategorizeComponent) : BottomNavChild
    }
}
