/*
 * Builds the app's top-level screen navigation as one Decompose child stack. Each
 * MainNavigationConfig object names a destination, createChildFactory turns each config on the
 * stack into a typed MainDestinationChild that wraps its component, and backstack publishes the
 * stack so a UI can render the active child. Each build function gives its component lambdas that
 * pop, push or replace on the shared navigation. Some requests are instead sent through coroutines
 * on mainDispatcher to helpers such as splashLaunch or productLaunch, which receive the root
 * itself and the requested config. The stack starts at Splash, and the system back button pops it.
 */
package com.ixsanex.modern.features.root

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.backhandler.BackHandler
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.ixsanex.modern.features.auth.login.LoginComponentImpl
import com.ixsanex.modern.features.auth.password.RecoverPasswordComponentImpl
import com.ixsanex.modern.features.auth.signup.SignUpComponentImpl
import com.ixsanex.modern.features.card.CardComponentImpl
import com.ixsanex.modern.features.categorize.items.ItemsComponentImpl
import com.ixsanex.modern.features.categorize.subs.SubComponentImpl
import com.ixsanex.modern.features.main.BottomNavComponentImpl
import com.ixsanex.modern.features.plans.PlansProductsComponentImpl
import com.ixsanex.modern.features.player.PlayerComponentImpl
import com.ixsanex.modern.features.post.PostComponentImpl
import com.ixsanex.modern.features.product.ProductComponentImpl
import com.ixsanex.modern.features.profile.ui.editProfile.EditProfileComponentImpl
import com.ixsanex.modern.features.profile.ui.notification.NotificationComponentImpl
import com.ixsanex.modern.features.search.SearchComponentImpl
import com.ixsanex.modern.features.settings.SettingsComponentImpl
import com.ixsanex.modern.features.splash.SplashComponentImpl
import com.ixsanex.modern.resources.StringsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

class IxsaNexRootImpl (
    componentContext: ComponentContext,
    override val stringProvider: StringsProvider,
): IxsaNexRoot, ComponentContext by componentContext {
     /**
      * Coroutine scope on the main dispatcher, shared by every callback that hands off to a
      * *Launch helper. Those helpers run as coroutines started here, not inline inside the
      * component's callback.
      */
     private val mainDispatcher = CoroutineScope(Dispatchers.Main)
     @Serializable
     sealed class MainNavigationConfig {
        @Serializable
        data object Splash : MainNavigationConfig()
        @Serializable
        data object BottomNavHolder : MainNavigationConfig()
        @Serializable
        data object Login : MainNavigationConfig()
        @Serializable
        data object LoginWithTempCode : MainNavigationConfig()
        @Serializable
        data object SignUp : MainNavigationConfig()
        @Serializable
        data object RecoverPassword : MainNavigationConfig()
        @Serializable
        data object Product : MainNavigationConfig()
        @Serializable
        data object SubCategories : MainNavigationConfig()
        @Serializable
        data object CategoriesItem : MainNavigationConfig()
        @Serializable
        data object Setting : MainNavigationConfig()
        @Serializable
        data object Notifications : MainNavigationConfig()
        @Serializable
        data object Search : MainNavigationConfig()
        @Serializable
        data object PlansProducts : MainNavigationConfig()
        @Serializable
        data object Player : MainNavigationConfig()
        @Serializable
        data object Post : MainNavigationConfig()
        @Serializable
        data object ShoppingCard : MainNavigationConfig()
        @Serializable
        data object EditeProfile : MainNavigationConfig()
    }

    /**
     * The single command channel for the stack: every pop, push and replaceCurrent below goes
     * through it, and childStack uses it as its source. Because it is internal, other code in the
     * module can also drive navigation directly.
     */
    internal val navigation = StackNavigation<MainNavigationConfig>()

    /**
     * Starts at Splash when there is no saved state; otherwise the serializer restores the saved
     * configurations. handleBackButton = true lets the back gesture pop the stack while more than
     * one child is on it.
     */
    private val _backstack =
        childStack(
           source = navigation,
           serializer = MainNavigationConfig.serializer(),
           initialConfiguration = MainNavigationConfig.Splash,
           handleBackButton = true,
           childFactory = ::createChildFactory,
        )
    /**
     * Exposed through the read-only Value type, so observers can watch the active child but cannot
     * change the stack through this property.
     */
    override val backstack: Value<ChildStack<MainNavigationConfig, IxsaNexRoot.MainDestinationChild>> = _backstack

    /**
     * childStack calls this when a configuration needs a live child. The componentContext passed
     * in belongs to that child, not to the root, so each component gets its own lifecycle and
     * state. The when is used as an expression over a sealed class, so adding a config without a
     * branch here fails to compile.
     */
    private fun createChildFactory(
        config: MainNavigationConfig,
        componentContext: ComponentContext
    ): IxsaNexRoot.MainDestinationChild {
        return when (config) {
            MainNavigationConfig.BottomNavHolder -> IxsaNexRoot.MainDestinationChild.BottomNavHolder(
                component = buildBottomNavComponent(componentContext)
            )

            MainNavigationConfig.Splash -> IxsaNexRoot.MainDestinationChild.Splash(
                component = buildSplashComponent(componentContext)
            )

            MainNavigationConfig.Login -> IxsaNexRoot.MainDestinationChild.Login(
                component = buildLoginComponent(componentContext)
            )

            MainNavigationConfig.RecoverPassword -> IxsaNexRoot.MainDestinationChild.RecoverPassword(
                component = buildRecoverPasswordComponent(componentContext)
            )

            MainNavigationConfig.SignUp -> IxsaNexRoot.MainDestinationChild.SignUp(
                component = buildSignUpComponent(componentContext)
            )

            MainNavigationConfig.Product -> IxsaNexRoot.MainDestinationChild.Product(
                component = buildProductComponent(componentContext)
            )

            MainNavigationConfig.Search -> IxsaNexRoot.MainDestinationChild.Search(
                component = buildSearchComponent(componentContext)
            )

            MainNavigationConfig.ShoppingCard -> IxsaNexRoot.MainDestinationChild.ShoppingCard(
                component = buildShoppingCardComponent(componentContext)
            )

            MainNavigationConfig.CategoriesItem -> IxsaNexRoot.MainDestinationChild.CategoriesItem(
                component = buildCategoriesItemComponent(componentContext)
            )

            MainNavigationConfig.SubCategories -> IxsaNexRoot. MainDestinationChild.SubCategories(
                component = buildSubCategoriesComponent(componentContext)
            )

            MainNavigationConfig.Post  -> IxsaNexRoot. MainDestinationChild.Post(
                component = buildPostComponent(componentContext)
            )

            MainNavigationConfig.EditeProfile  -> IxsaNexRoot. MainDestinationChild.EditeProfile(
                component = buildEditeProfile(componentContext)
            )

            // The config is named Setting, but the child type it maps to is Settings.
            MainNavigationConfig.Setting -> IxsaNexRoot. MainDestinationChild.Settings(
                component = buildSettingComponent(componentContext)
            )
            MainNavigationConfig.Notifications -> IxsaNexRoot. MainDestinationChild.Notifications(
                component = buildNotificationsComponent(componentContext)
            )

            MainNavigationConfig.Player -> IxsaNexRoot. MainDestinationChild.Player(
                component = buildPlayerComponent(componentContext)
            )

            MainNavigationConfig.PlansProducts -> IxsaNexRoot. MainDestinationChild.PlansProducts(
                component = buildPlansProductComponent(componentContext)
            )

            // Reuses the same component class as Login through buildLoginWithTempCodeComponent.
            MainNavigationConfig.LoginWithTempCode -> IxsaNexRoot. MainDestinationChild.LoginWithTempCode(
                component = buildLoginWithTempCodeComponent(componentContext)
            )
        }
    }

    /**
     * Back pops this screen. Forward requests push the requested config directly on top, with no
     * launch helper in between.
     */
    private fun buildPlansProductComponent(componentContext: ComponentContext): PlansProductsComponentImpl {
        return PlansProductsComponentImpl(
            componentContext ,
            onBackClicked = { navigation.pop() } ,
            onNavigateToMainChildRequested = { config ->  navigation.push(config)}
        )
    }

    /**
     * Only a back callback is given, so from this screen the root can only return to the child
     * below it.
     */
    private fun buildPlayerComponent(componentContext: ComponentContext): PlayerComponentImpl {
        return PlayerComponentImpl(
            componentContext ,
            onBackPressed = { navigation.pop() } ,
        )
    }

    /**
     * Back-only, like the player: pops to whatever was below Notifications.
     */
    private fun buildNotificationsComponent(componentContext: ComponentContext): NotificationComponentImpl {
        return NotificationComponentImpl(
            componentContext ,
            onBackPressed = { navigation.pop() } ,
        )
    }

    /**
     * Back-only; leaving password recovery just pops to the previous child, usually whichever
     * login screen pushed it.
     */
    private fun buildRecoverPasswordComponent(componentContext: ComponentContext): RecoverPasswordComponentImpl {
        return RecoverPasswordComponentImpl(
            componentContext ,
            onBackPressed = { navigation.pop() } ,
        )
    }

    /**
     * Settings can both push any config the component asks for and pop itself. Both act on the
     * stack immediately, without a coroutine.
     */
    private fun buildSettingComponent(componentContext: ComponentContext): SettingsComponentImpl {
        return SettingsComponentImpl(
            componentContext ,
            onNavigateToMainChildRequested = { config ->  navigation.push(config)} ,
            onBackPressed = { navigation.pop() } ,
        )
    }

    /**
     * The config and function keep the spelling EditeProfile, while the component class is
     * EditProfileComponentImpl.
     */
    private fun buildEditeProfile(componentContext: ComponentContext): EditProfileComponentImpl {
        return EditProfileComponentImpl(
            componentContext ,
            onBackClicked = { navigation.pop() } ,
        )
    }

    private fun buildPostComponent(componentContext: ComponentContext): PostComponentImpl {
        return PostComponentImpl(
            componentContext ,
            onBackClicked = { navigation.pop() } ,
        )
    }

    /**
     * Subcategories push the requested config synchronously, so a request from here to
     * CategoriesItem puts it directly above SubCategories.
     */
    private fun buildSubCategoriesComponent(componentContext: ComponentContext): SubComponentImpl {
      return SubComponentImpl(
            componentContext ,
            onNavigateToMainChildRequested = { config ->  navigation.push(config)} ,
          onBackClicked =  { navigation.pop()} ,
        )
    }
    /**
     * Same wiring as subcategories: a direct push forward and a pop back.
     */
    private fun buildCategoriesItemComponent(componentContext: ComponentContext): ItemsComponentImpl {
        return ItemsComponentImpl(
            componentContext ,
            onNavigateToMainChildRequested = { config ->  navigation.push(config)},
            onBackClicked =  { navigation.pop()},
        )
    }

    /**
     * The ShoppingCard config builds a CardComponentImpl with only a back callback.
     */
    private fun buildShoppingCardComponent(componentContext: ComponentContext): CardComponentImpl {
        return CardComponentImpl(
            componentContext ,
            onBackPressed =  { navigation.pop()},
        )
    }

    /**
     * onLaunch does not navigate by itself. It starts a coroutine in mainDispatcher, and
     * splashLaunch, given the root, decides what follows the splash screen.
     */
    private fun buildSplashComponent(componentContext: ComponentContext): SplashComponentImpl {
       return SplashComponentImpl(
            componentContext ,
            onLaunch = {
                mainDispatcher.launch {
                    // Inside launch, a bare this would be the CoroutineScope, so the qualified
                    // this@IxsaNexRootImpl is needed to hand the root itself to splashLaunch.
                    splashLaunch(component = this@IxsaNexRootImpl)}
            }
        )
    }

    /**
     * Search does not push requests itself. Each request starts a coroutine that passes the root
     * and the config to searchLaunch. Because Dispatchers.Main dispatches the coroutine, that work
     * runs after the callback has returned.
     */
    private fun buildSearchComponent(componentContext: ComponentContext): SearchComponentImpl {
        return SearchComponentImpl(
            componentContext ,
            onNavigateToMainChildRequested = {config ->
                mainDispatcher.launch {
                    searchLaunch(component = this@IxsaNexRootImpl , config = config)
                }
                         },
            onBackPressed = { navigation.pop() },
        )
    }

    /**
     * A request for Product while Product is on top goes to replaceCurrent, so the depth stays the
     * same. For example, [Splash, BottomNavHolder, Product] remains three entries. Any other
     * config goes to productLaunch in a coroutine. Back pops as usual.
     */
    private fun buildProductComponent(componentContext: ComponentContext): ProductComponentImpl {
        return ProductComponentImpl(
            componentContext ,
            onNavigateToMainChildRequested = {config ->
                if (config == MainNavigationConfig.Product)
                    navigation.replaceCurrent(config)
                else  mainDispatcher.launch {
                    productLaunch(component = this@IxsaNexRootImpl , config = config)
                } },
            onBackClicked =  { navigation.pop()},
        )
    }

    /**
     * The bottom-nav host gets no back callback, so back from here is left to the stack's own
     * handleBackButton. Every forward request goes through bottomNavLaunch.
     */
    private fun buildBottomNavComponent(componentContext: ComponentContext): BottomNavComponentImpl {
        return BottomNavComponentImpl(
            componentContext ,
            onNavigateToMainChildRequested = {config ->
                mainDispatcher.launch {
                    bottomNavLaunch(component =this@IxsaNexRootImpl , config = config)
                }
            }
        )
    }

    /**
     * Login passes forward requests to loginLaunch together with the root. Back pops
     * synchronously, while forward navigation is deferred to the coroutine.
     */
    private fun buildLoginComponent(componentContext: ComponentContext): LoginComponentImpl {
        return LoginComponentImpl(
            componentContext ,
            onNavigateToMainChildRequested = { config ->
                mainDispatcher.launch {
                    loginLaunch(component =this@IxsaNexRootImpl , config = config)
                }
            },
            onBackPressed = { navigation.pop() },
            )
    }
    /**
     * Builds the same LoginComponentImpl as buildLoginComponent. The only difference is that
     * forward requests go to loginWithTempCodeLaunch instead of loginLaunch.
     */
    private fun buildLoginWithTempCodeComponent(componentContext: ComponentContext): LoginComponentImpl {
        return LoginComponentImpl(
            componentContext ,
            onNavigateToMainChildRequested = { config ->
                mainDispatcher.launch {
                    loginWithTempCodeLaunch(component =this@IxsaNexRootImpl , config = config)
                }
            },
            onBackPressed = { navigation.pop() },
        )
    }

    /**
     * Sign-up only has a back callback, so nothing here pushes a next screen after sign-up.
     */
    private fun buildSignUpComponent(componentContext: ComponentContext): SignUpComponentImpl {
        return SignUpComponentImpl(
            componentContext ,
            onBackPressed = { navigation.pop() },
        )
    }
}
