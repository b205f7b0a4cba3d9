/*
 * Renders the profile page, showing a guest screen when no user is logged in and otherwise a
 * spinner or the full page of header, tabs and the active tab's screen. State comes from view
 * models held by ProfileComponent: the cart count, a shared profile copy, and remote loaders for
 * unread notifications, stats and profile info. Each composition checks the setting view model's
 * login and logout flags, and Loadable results are copied into remembered local state. A
 * successful profile response is stored in the shared view model and then triggers a stats
 * request. An Unauthorized response logs the user out and switches to the guest screen.
 */
package com.ixsanex.modern.features.profile.ui.profile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.stack.animation.scale
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.arkivanov.decompose.extensions.compose.stack.animation.plus
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.networking.model.ProfileModel
import com.ixsanex.modern.features.profile.networking.model.StatsModel
import com.ixsanex.modern.features.profile.tabs.customer.courses.ui.CoursesScreen
import com.ixsanex.modern.features.profile.tabs.customer.finance.ui.FinanceScreen
import com.ixsanex.modern.features.profile.tabs.customer.orders.ui.OrderScreen
import com.ixsanex.modern.features.profile.tabs.customer.plans.ui.SubscribeScreen
import com.ixsanex.modern.features.profile.tabs.customer.profile.ui.ProfileTabScreen
import com.ixsanex.modern.features.profile.tabs.customer.tickets.ui.TicketsScreen
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.ui.MarketingScreen
import com.ixsanex.modern.features.profile.tabs.vendor.articles.ui.ArticlesScreen
import com.ixsanex.modern.features.profile.tabs.vendor.feedbacks.ui.FeedbacksScreen
import com.ixsanex.modern.features.profile.tabs.vendor.products.ui.ProductScreen
import com.ixsanex.modern.features.profile.ui.profile.ProfileComponent
import com.ixsanex.modern.themes.AppColors

import dev.icerock.moko.resources.compose.painterResource

import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource
import io.ktor.http.HttpStatusCode

/**
 * The callbacks are forwarded to other screens. Login goes to GuestUserScreen; settings, cart,
 * notifications and edit profile go to UserScreen; product details and see-all go to the tab
 * screens.
 */
@Composable
fun ProfileScreen(
    component: ProfileComponent,
    onNavigateToProductDetails: () -> Unit,
    onNavigateToLogin: () -> Unit,
    onNavigateToEditeProfile: () -> Unit,
    onNavigateToShoppingCard: () -> Unit,
    onNavigateToSetting: () -> Unit,
    onNavigateToNotifications: () -> Unit,
    onNavigateToSeeAllProducts: () -> Unit,
){
    // The initial value 0L is shown until the cart flow emits, so the header reads zero on the
    // first frames.
    val cardCount by component.shoppingCardViewModel.shoppingCardCount().collectAsState(0L)
    // These locals are only overwritten on matching Success results, so they keep their last value
    // while a loader is in another state.
    var unReadCount by remember{ mutableStateOf(0) }
    var isLoading by remember{ mutableStateOf(false) }
    // remember evaluates the initial value only on first composition; later changes in login state
    // reach this flag through the assignments below.
    var showLoginGuest by remember{ mutableStateOf(!component.profileViewModel.isUserLoggedIn()) }
    var isVerified by remember { mutableStateOf(false) }
    // This is the shared copy that setProfileInfo updates further down. The page reads its cover,
    // role and avatar from it.
    val profile by component.profileSharedViewModel.getProfileInfo().collectAsState()

    // A fresh login drops the guest screen and requests the count and profile immediately, without
    // waiting for the LaunchedEffect below.
    if(component.settingViewModel.isUserLoggedIn()){
        showLoginGuest = false
        component.profileRemoteViewModel.unreadNotificationCount()
        component.profileRemoteViewModel.profileInfo()
        component.settingViewModel.resetData()
    }

    // This check runs after the login check. If both flags are set in one pass, the guest screen
    // wins.
    if(component.settingViewModel.isUserLogOut()){
        showLoginGuest = true
        component.settingViewModel.resetData()
    }

    if(showLoginGuest){
        GuestUserScreen(onNavigateToLogin)
    }

    // A guest starts on the guest screen (the initial value above); a user who stops being logged in
    // gets it on the next recomposition.
    if (!component.profileViewModel.isUserLoggedIn()){
        showLoginGuest = true
    } else{

        // The key never changes, so this runs once each time the logged-in branch enters
        // composition. Leaving it as a guest and returning after login runs it again.
        LaunchedEffect(true){
            component.profileRemoteViewModel.unreadNotificationCount()
            component.profileRemoteViewModel.profileInfo()
        }

        val countLoader =
            component.profileRemoteViewModel.unreadNotificationStatus.collectAsState().value
        // Success data for this loader is treated as an Int, and the cast throws for any other
        // type.
        if(countLoader is Loadable.Success){
            unReadCount = countLoader.data as Int
        }

        val statsLoader =
            component.profileRemoteViewModel.profileStats.collectAsState().value
        if(statsLoader is Loadable.Success){
            // Only the verifyStatus field of the stats payload is kept. It is passed to UserScreen
            // as isVerified.
            isVerified = (statsLoader.data as StatsModel).data.verifyStatus
        }

        val profileLoader =
            component.profileRemoteViewModel.profileInfo.collectAsState().value

        // Only Loading shows the spinner. Every other state, including failure, shows the page
        // built from the last stored profile.
        if(profileLoader == Loadable.Loading){
            isLoading = true
        } else{
            isLoading = false
        }

        if (profileLoader is Loadable.Success) {
            // Only a failed response whose status is Unauthorized logs out. A failed 500, for
            // example, takes the else branch, where a null body is replaced by a default
            // ProfileModel that is then stored.
            if(profileLoader.data.isSuccessful.not() && profileLoader.data.status == HttpStatusCode.Unauthorized){
                component.profileViewModel.logoutUser()
                showLoginGuest = true
            } else{
                val profileModel = profileLoader.data.body() ?: ProfileModel()
                component.profileSharedViewModel.setProfileInfo(profileModel)
                // Stats are requested with the id just received, not the one collected before it.
                component.profileRemoteViewModel.profileStats(profileModel.data.id.toString())
            }
            // This runs after either branch, so it also runs after an Unauthorized logout.
            component.profileRemoteViewModel.resetData()
        }

        if(isLoading){
            // The spinner sits centered in the full area, shifted down by the 38dp top padding.
            Box(modifier = Modifier.fillMaxSize().padding(top = 38.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.size(50.dp), color = AppInfoManager.accentColor)
            }
        } else{
            Box(
                modifier = Modifier.fillMaxSize().background(AppInfoManager.accentColor),
                contentAlignment = Alignment.TopStart
            ){
                // The cover fills the width at 185dp, cropped to fit. A spinner stands in while it
                // downloads.
                KamelImage(
                    resource = asyncPainterResource(data = profile.data.cover),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth().height(185.dp),
                    contentScale = ContentScale.Crop,
                    onLoading = { CircularProgressIndicator(it) }
                )
                // The height fraction 1.3 makes this box taller than its parent. Because it is
                // bottom-aligned, the curved image extends upward past the top, over the lower
                // part of the cover.
                Box(modifier = Modifier.fillMaxWidth().fillMaxHeight(1.3f).align(Alignment.BottomCenter), contentAlignment = Alignment.BottomCenter){
                    Image(
                        painter = painterResource(SharedRes.images.curved_background_profile),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize()
                    )

                }
                // Children of a Box are drawn in order: cover, curve, this 200dp white strip at
                // the bottom, and last the content column on top of all three.
                Box(modifier = Modifier.fillMaxWidth().height(200.dp).background(AppColors().white).align(Alignment.BottomCenter))
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Arguments are positional, so their order must match UserScreen's parameter
                    // list.
                    UserScreen(
                        cardCount,
                        profile.data,
                        isVerified,
                        onNavigateToSetting,
                        unReadCount,
                        onNavigateToShoppingCard,
                        onNavigateToNotifications,
                        onNavigateToEditeProfile
                    )
                    // This receives the whole component along with the role and avatar from the
                    // shared profile copy.
                    ProfileTabsElement(
                       component=component,
                        userRole = profile.data.role,
                        profileAvatar=profile.data.avatar
                    )

                    Column(
                        modifier = Modifier.fillMaxSize().padding(top = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // This renders the active child of component.tabs. When the active tab
                        // changes, the outgoing and incoming screens fade and scale together.
                        Children(
                            stack = component.tabs,
                            animation = stackAnimation(fade() + scale()),
                        ) {
                            // Each tab type maps to its screen and component. Orders, Courses and
                            // Products get the product-details callback, while Plans and Profile
                            // get see-all. Any other child type renders nothing.
                            when (val child = it.instance) {
                                is ProfileComponent.ProfileTab.Orders -> {
                                    OrderScreen(
                                        child.ordersComponent,
                                        onNavigateToProductDetails=onNavigateToProductDetails
                                    )
                                }
                                is ProfileComponent.ProfileTab.Tickets -> {
                                    TicketsScreen(child.ticketsComponent)
                                }
                                is ProfileComponent.ProfileTab.Courses -> {
                                    CoursesScreen(child.coursesComponent,onNavigateToProductDetails=onNavigateToProductDetails)
                                }
                                is ProfileComponent.ProfileTab.Articles -> {
                                    ArticlesScreen(child.articlesComponent)
                                }
                                is ProfileComponent.ProfileTab.Plans -> {
                                    SubscribeScreen(child.plansComponent,onNavigateToSeeAllProducts=onNavigateToSeeAllProducts)
                                }
                                is ProfileComponent.ProfileTab.Marketing -> {
                                    MarketingScreen(child.marketingComponent)
                                }
                                is ProfileComponent.ProfileTab.Finance -> {
                                    FinanceScreen(child.financeComponent)
                                }
                                is ProfileComponent.ProfileTab.FeedBacks -> {
                                    FeedbacksScreen(child.feedbacksComponent)
                                }
                                is ProfileComponent.ProfileTab.Products -> {
                                    ProductScreen(child.productComponent,onNavigateToProductDetails=onNavigateToProductDetails)
                                }
                                is ProfileComponent.ProfileTab.Profile -> {
                                    ProfileTabScreen(child.profileTabComponent,onNavigateToSeeAllProducts=onNavigateToSeeAllProducts)
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }
}
