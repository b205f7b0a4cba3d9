/*
 * Turns each child of the root navigation stack into its screen. A single lambda, stored as a
 * property of an object, receives the created child and checks which MainDestinationChild subtype
 * its instance is. It then calls the matching screen with that child's component. Most branches
 * pass only the component, while the Splash and Search branches also build callbacks that forward
 * straight to methods on the same component. CoreApp hands this lambda to Children as its content,
 * so Children invokes it for the stack's children.
 */
package com.ixsanex.modern.features.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.arkivanov.decompose.Child
import com.ixsanex.modern.features.auth.login.ui.LoginScreen
import com.ixsanex.modern.features.auth.login.ui.LoginWithTempCodeScreen
import com.ixsanex.modern.features.auth.password.ui.RecoverPasswordScreen
import com.ixsanex.modern.features.auth.signup.ui.SignUpScreen
import com.ixsanex.modern.features.card.ui.CardScreen
import com.ixsanex.modern.features.categorize.items.ui.ItemsScreen
import com.ixsanex.modern.features.categorize.subs.ui.SubsScreen
import com.ixsanex.modern.features.main.ui.RootBottomNavScreen
import com.ixsanex.modern.features.plans.ui.PlansProductScreen
import com.ixsanex.modern.features.player.ui.PlayerScreen
import com.ixsanex.modern.features.post.ui.PostDetailsScreen
import com.ixsanex.modern.features.product.ui.ProductScreen
import com.ixsanex.modern.features.profile.ui.editProfile.ui.EditProfileScreen
import com.ixsanex.modern.features.profile.ui.notification.ui.NotificationScreen
import com.ixsanex.modern.features.root.IxsaNexRoot
import com.ixsanex.modern.features.search.ui.SearchScreen
import com.ixsanex.modern.features.settings.ui.SettingScreen
import com.ixsanex.modern.features.splash.ui.SplashScreen

/**
 * Because the lambda is a val of an object, it is created once, and CoreApp passes the same
 * function reference on every recomposition rather than a fresh one.
 */
internal object ComposableSingletons {
    // Renders the screen that belongs to the current child of the main back stack.
    val mainChildContent:
            @Composable (Child.Created<*, IxsaNexRoot.MainDestinationChild>) -> Unit =
        { childCreated ->
            when (val instance = childCreated.instance) {
                is IxsaNexRoot.MainDestinationChild.Splash -> {
                    // remember keyed on instance keeps one callback per child. Recomposing the
                    // same splash child reuses the lambda, while a different child instance
                    // rebuilds it so that it calls that child's component.
                    SplashScreen(
                        component = instance.component,
                        onSplashFinished = remember(instance) {
                            { instance.component.onSplashTimeFinish() }
                        })
                }

                is IxsaNexRoot.MainDestinationChild.Login -> {
                    // Login and the branches like it pass only the component and build no
                    // callbacks here.
                    LoginScreen(component = instance.component)
                }

                is IxsaNexRoot.MainDestinationChild.LoginWithTempCode -> {
                    LoginWithTempCodeScreen(component = instance.component)
                }

                is IxsaNexRoot.MainDestinationChild.RecoverPassword -> {
                    RecoverPasswordScreen(component = instance.component)
                }

                is IxsaNexRoot.MainDestinationChild.SignUp -> {
                    SignUpScreen(component = instance.component)
                }

                is IxsaNexRoot.MainDestinationChild.Product -> {
                    ProductScreen(component = instance.component)
                }

                is IxsaNexRoot.MainDestinationChild.BottomNavHolder -> {
                    RootBottomNavScreen(component = instance.component)
                }

                is IxsaNexRoot.MainDestinationChild.Search -> {
                    // Both navigation callbacks use the same key as the splash callback, so they
                    // are rebuilt only when the search child itself changes. Each one calls its
                    // component method with no arguments.
                    SearchScreen(
                        component = instance.component,
                        onNavigateToProductDetails = remember(instance) {
                            {
                                instance.component.onNavigateToProductDetails()
                            }
                        },
                        onNavigateToPostDetails = remember(instance) {
                            {
                                instance.component.onNavigateToPostDetails()
                            }
                        }
                    )
                }

                is IxsaNexRoot.MainDestinationChild.ShoppingCard -> {
                    CardScreen(component = instance.component)
                }

                is IxsaNexRoot.MainDestinationChild.CategoriesItem -> {
                    ItemsScreen(
                        component = instance.component
                    )
                }

                is IxsaNexRoot.MainDestinationChild.SubCategories -> {
                    SubsScreen(
                        component = instance.component
                    )
                }

                is IxsaNexRoot.MainDestinationChild.Post -> {
                    PostDetailsScreen(component = instance.component)
                }

                is IxsaNexRoot.MainDestinationChild.EditeProfile -> {
                    EditProfileScreen(component = instance.component)
                }

                is IxsaNexRoot.MainDestinationChild.Settings -> {
                    SettingScreen(
                        component = instance.component,
                    )
                }

                is IxsaNexRoot.MainDestinationChild.Notifications -> {
                    NotificationScreen(component = instance.component)
                }

                is IxsaNexRoot.MainDestinationChild.Player -> {
                    PlayerScreen(component = instance.component)
                }

                is IxsaNexRoot.MainDestinationChild.PlansProducts -> {
                    // The last branch, like most, passes only the component.
                    PlansProductScreen(
                        component = instance.component
                    )
                }
            }
        }
}
