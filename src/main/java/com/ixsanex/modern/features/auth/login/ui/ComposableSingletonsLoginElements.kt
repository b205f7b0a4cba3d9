package com.ixsanex.modern.features.auth.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Each composable content is held once as a val in this object, so callers get the same instance
 * on every recomposition instead of a new lambda.
 */
// Named apart from the class the Compose compiler makes for the composable file beside it (same JVM name otherwise).
object ComposableSingletonsLoginElements {
    /**
     * The lambda_N numbers do not follow the LoginElementsLambda numbers. For example, lambda_2
     * draws LoginElementsLambda6 and lambda_10 draws LoginElementsLambda2.
     */
    internal val lambda_1: @Composable () -> Unit = @Composable {
                LoginElementsLambda1()
    }
    internal val lambda_2: @Composable () -> Unit = @Composable {
                LoginElementsLambda6()
            }
    internal val lambda_3: @Composable () -> Unit = @Composable {
                LoginElementsLambda7()
    }
    internal val lambda_4: @Composable () -> Unit = @Composable {
                LoginElementsLambda8()
            }
    internal val lambda_5: @Composable () -> Unit = @Composable {
                LoginElementsLambda9()
    }
    /**
     * These vals need a RowScope receiver type, because the RowScope invoke operators can only be
     * called with a RowScope in scope.
     */
    internal val lambda_6: @Composable RowScope.() -> Unit = @Composable {
                with(LoginElementsLambda10) { invoke() }
            }
    internal val lambda_7: @Composable RowScope.() -> Unit = @Composable {
                with(LoginElementsLambda11) { invoke() }
    }
    internal val lambda_8: @Composable RowScope.() -> Unit = @Composable {
                with(LoginElementsLambda12) { invoke() }
            }
    internal val lambda_9: @Composable () -> Unit = @Composable {
                LoginElementsLambda13()
    }
    internal val lambda_10: @Composable () -> Unit = @Composable {
                LoginElementsLambda2()
            }
    internal val lambda_11: @Composable RowScope.() -> Unit = @Composable {
                with(LoginElementsLambda3) { invoke() }
    }
    internal val lambda_12: @Composable () -> Unit = @Composable {
                LoginElementsLambda4()
            }
    internal val lambda_13: @Composable RowScope.() -> Unit = @Composable {
                with(LoginElementsLambda5) { invoke() }
    }
}
