/*
 * Registers the Application with AppContext in onCreate, before any Activity starts, so the
 * helpers that need a Context find it already set.
 */
package com.ixsanex.modern

import android.app.Application
import com.ixsanex.modern.resources.AppContext

/** The app's Application: hands itself to AppContext, which the browser, share, clipboard and download helpers use. */
open class IxsaNexApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContext.setUp(this)
    }
}
