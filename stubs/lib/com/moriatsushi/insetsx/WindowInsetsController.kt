// Stand-in for the insetsx library (com.moriatsushi.insetsx), which no registry serves: only the members the app
// calls, done through Android's own window insets controller (androidx.core WindowInsetsControllerCompat).
package com.moriatsushi.insetsx

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

enum class SystemBarsBehavior { Default, Immersive }

/** Shows or hides the status and navigation bars of the window the composition is in. */
interface WindowInsetsController {
    var isStatusBarsVisible: Boolean
    var isNavigationBarsVisible: Boolean
    var systemBarsBehavior: SystemBarsBehavior
}

/** The controller of the hosting Activity's window; null when the composition has no Activity. */
@Composable
fun rememberWindowInsetsController(): WindowInsetsController? {
    val view = LocalView.current
    return remember(view) {
        view.context.findActivity()?.window?.let { AndroidWindowInsetsController(WindowCompat.getInsetsController(it, view)) }
    }
}

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

private class AndroidWindowInsetsController(private val controller: WindowInsetsControllerCompat) : WindowInsetsController {
    override var isStatusBarsVisible = true
        set(value) {
            field = value
            show(WindowInsetsCompat.Type.statusBars(), value)
        }
    override var isNavigationBarsVisible = true
        set(value) {
            field = value
            show(WindowInsetsCompat.Type.navigationBars(), value)
        }
    override var systemBarsBehavior = SystemBarsBehavior.Default
        set(value) {
            field = value
            controller.systemBarsBehavior = when (value) {
                SystemBarsBehavior.Default -> WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
                SystemBarsBehavior.Immersive -> WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }

    private fun show(types: Int, visible: Boolean) = if (visible) controller.show(types) else controller.hide(types)
}
