/*
 * Declares the contract for a profile screen that shows one tab at a time from a Decompose child
 * stack, along with the view models the screen shares. Each ProfileTab variant wraps the component
 * for one tab, so a UI can match on the active child's type to pick what to render. The open
 * functions are the navigation entry points declared here. How they change the stack is left to
 * the implementer.
 */
package com.ixsanex.modern.features.profile.ui.profile

import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.ixsanex.modern.features.card.viewmodel.ShoppingCardViewModel
import com.ixsanex.modern.features.profile.tabs.customer.courses.CoursesComponent
import com.ixsanex.modern.features.profile.tabs.customer.finance.FinanceComponent
import com.ixsanex.modern.features.profile.tabs.customer.orders.OrdersComponent
import com.ixsanex.modern.features.profile.tabs.customer.plans.PlansComponent
import com.ixsanex.modern.features.profile.tabs.customer.profile.ProfileTabComponentImpl
import com.ixsanex.modern.features.profile.tabs.customer.tickets.TicketsComponent
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.MarketingComponent
import com.ixsanex.modern.features.profile.tabs.vendor.articles.ArticlesComponent
import com.ixsanex.modern.features.profile.tabs.vendor.feedbacks.FeedbacksComponent
import com.ixsanex.modern.features.profile.tabs.vendor.products.ProductComponent
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileSharedViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileViewModel
import com.ixsanex.modern.features.settings.viewmodel.SettingViewModel

interface ProfileComponent {
    /**
     * Marker type for the stack's child instances. It declares no members, so each variant carries
     * only its own tab component, and data class equality compares that component.
     */
    interface ProfileTab {

        data class Profile(val profileTabComponent: ProfileTabComponentImpl) : ProfileTab
        data class Orders(val ordersComponent: OrdersComponent) : ProfileTab
        data class Plans(val plansComponent: PlansComponent) : ProfileTab
        data class Finance(val financeComponent: FinanceComponent) : ProfileTab
        data class Courses(val coursesComponent: CoursesComponent) : ProfileTab
        data class Tickets(val ticketsComponent: TicketsComponent) : ProfileTab
        data class Products(val productComponent: ProductComponent) : ProfileTab
        data class Articles(val articlesComponent: ArticlesComponent) : ProfileTab
        data class FeedBacks(val feedbacksComponent: FeedbacksComponent) : ProfileTab
        data class Marketing(val marketingComponent: MarketingComponent) : ProfileTab
    }


    val shoppingCardViewModel: ShoppingCardViewModel
    /**
     * Observable stack whose active child is the selected tab. The configuration type is a star
     * projection, so callers read the ProfileTab instances but not the configurations.
     */
    val tabs: Value<ChildStack<*, ProfileTab>>
    val settingViewModel: SettingViewModel
    val profileViewModel: ProfileViewModel
    val profileSharedViewModel: ProfileSharedViewModel

    val profileRemoteViewModel: ProfileRemoteViewModel


    // customer
    fun openProfileTab()
    /**
     * The ten open methods each match one of the ten ProfileTab variants, grouped as customer,
     * referrer and vendor.
     */
    fun openOrdersTab()
    fun openPlansTab()
    fun openFinanceTab()
    fun openCoursesTab()
    fun openTicketsTab()

    // referrer
    fun openMarketing()

    //vendor
    fun openProducts()
    fun openArticles()
    fun openFeedBacks()
}
