package com.ixsanex.modern.features.auth.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Each composable content is held once as a val in this object, so callers get the same instance
 * on every recomposition instead of a new lambda.
 */
// Named apart from the class the Compose compiler makes for the composable file beside it (same JVM name otherwise).
object ComposableSingletonsLoginElements {
    internal val loginBackArrowIcon: @Composable () -> Unit = @Composable {
                LoginBackArrowIcon()
    }
    internal val userNameOrPhonePlaceholder: @Composable () -> Unit = @Composable {
                UserNameOrPhonePlaceholder()
            }
    internal val loginUserIcon: @Composable () -> Unit = @Composable {
                LoginUserIcon()
    }
    internal val loginPasswordPlaceholder: @Composable () -> Unit = @Composable {
                LoginPasswordPlaceholder()
            }
    internal val loginLockIcon: @Composable () -> Unit = @Composable {
                LoginLockIcon()
    }
    /**
     * These vals need a RowScope receiver type, because the RowScope invoke operators can only be
     * called with a RowScope in scope.
     */
    internal val loginButtonLabel: @Composable RowScope.() -> Unit = @Composable {
                with(LoginButtonLabel) { invoke() }
            }
    internal val loginWithTempCodeButtonLabel: @Composable RowScope.() -> Unit = @Composable {
                with(LoginWithTempCodeButtonLabel) { invoke() }
    }
    internal val createAccountButtonLabel: @Composable RowScope.() -> Unit = @Composable {
                with(CreateAccountButtonLabel) { invoke() }
            }
    internal val tempCodeBackArrowIcon: @Composable () -> Unit = @Composable {
                TempCodeBackArrowIcon()
    }
    internal val tempCodePhoneNumberPlaceholder: @Composable () -> Unit = @Composable {
                TempCodePhoneNumberPlaceholder()
            }
    internal val sendCodeButtonLabel: @Composable RowScope.() -> Unit = @Composable {
                with(SendCodeButtonLabel) { invoke() }
    }
    internal val tempCodePlaceholder: @Composable () -> Unit = @Composable {
                TempCodePlaceholder()
            }
    internal val tempCodeLoginButtonLabel: @Composable RowScope.() -> Unit = @Composable {
                with(TempCodeLoginButtonLabel) { invoke() }
    }
}
