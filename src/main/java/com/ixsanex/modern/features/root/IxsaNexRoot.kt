/*
 * Defines the root navigation contract: a back stack of screens plus the string provider. Each
 * entry in the stack is a MainDestinationChild subtype wrapping the component that drives one
 * screen. UI code observes backstack and chooses what to draw by the subtype of the active child.
 * Since the child type is sealed, a when that lists every subtype needs no else branch and must be
 * updated when a subtype is added.
 */
package com.ixsanex.modern.features.root

import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.ixsanex.modern.features.auth.login.LoginComponent
import com.ixsanex.modern.features.auth.password.RecoverPasswordComponent
import com.ixsanex.modern.features.auth.signup.SignUpComponent
import com.ixsanex.modern.features.card.CardComponentImpl
import com.ixsanex.modern.features.categorize.items.ItemsComponent
import com.ixsanex.modern.features.categorize.subs.SubsComponent
import com.ixsanex.modern.features.main.BottomNavComponent
import com.ixsanex.modern.features.plans.PlansProductsComponent
import com.ixsanex.modern.features.player.PlayerComponent
import com.ixsanex.modern.features.post.PostComponent
import com.ixsanex.modern.features.product.ProductComponent
import com.ixsanex.modern.features.profile.ui.editProfile.EditProfileComponent
import com.ixsanex.modern.features.profile.ui.notification.NotificationComponent
import com.ixsanex.modern.features.search.SearchComponent
import com.ixsanex.modern.features.settings.SettingsComponent
import com.ixsanex.modern.features.splash.SplashComponent
import com.ixsanex.modern.resources.StringsProvider

interface IxsaNexRoot {

    /**
     * Value is Decompose's observable holder; the active screen is the top of the ChildStack.
     * Configurations are star-projected, so consumers see only the wrapped children.
     */
    val backstack: Value<ChildStack<*, MainDestinationChild>>

    val stringProvider: StringsProvider


    /**
     * Sealed, so every subtype is listed here and an exhaustive when over it fails to compile
     * until a new subtype is handled.
     */
    sealed class MainDestinationChild {
        class Splash(val component: SplashComponent) : MainDestinationChild()

        class Settings(val component: SettingsComponent) : MainDestinationChild()

        class Login(val component: LoginComponent) : MainDestinationChild()

        class BottomNavHolder(val component: BottomNavComponent) : MainDestinationChild()

        /**
         * Wraps the same LoginComponent type as Login; only the subtype tells the two destinations
         * apart.
         */
        class LoginWithTempCode(val component: LoginComponent) : MainDestinationChild()

        class SignUp(val component: SignUpComponent) : MainDestinationChild()

        class EditeProfile(val component: EditProfileComponent) : MainDestinationChild()

        class Search(val component: SearchComponent) : MainDestinationChild()

        class Notifications(val component: NotificationComponent) : MainDestinationChild()

        class Player(val component: PlayerComponent) : MainDestinationChild()

        class CategoriesItem(val component: ItemsComponent) : MainDestinationChild()

        class PlansProducts(val component: PlansProductsComponent) : MainDestinationChild()

        class Product(val component: ProductComponent) : MainDestinationChild()

        class Post(val component: PostComponent) : MainDestinationChild()

        class RecoverPassword(val component: RecoverPasswordComponent) : MainDestinationChild()

        class SubCategories(val component: SubsComponent) : MainDestinationChild()

        /**
         * Holds the concrete CardComponentImpl, not an interface, so code reaching this child
         * depends on that class.
         */
        class ShoppingCard(val component: CardComponentImpl) : MainDestinationChild()

    }


}
