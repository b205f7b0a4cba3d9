/*
 * Starts the app's only screen. It registers the lifecycle observer, builds the Decompose root
 * component with a string provider, and sets the Compose content. That provider is exposed through
 * LocalStringProvider, so any composable under CoreApp can read strings from it.
 */
package com.ixsanex.modern

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import com.arkivanov.decompose.defaultComponentContext
import com.ixsanex.modern.features.app.CoreApp
import com.ixsanex.modern.features.root.IxsaNexRootImpl
import com.ixsanex.modern.resources.AppLifecycleObserver
import com.ixsanex.modern.resources.LocalStringProvider
import com.ixsanex.modern.resources.StringsProvider

/** The app's one Activity: it creates the navigation root and shows it. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLifecycleObserver.init(this)
        // defaultComponentContext ties the root to this Activity's lifecycle and saved state, so
        // navigation state can be restored after a configuration change.
        val root = IxsaNexRootImpl(componentContext = defaultComponentContext(), stringProvider = StringsProvider(this))
        setContent {
            CompositionLocalProvider(LocalStringProvider provides root.stringProvider) {
                CoreApp(root)
            }
        }
    }
}
