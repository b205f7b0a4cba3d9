/*
 * Holds the Application so code without a Context can reach the application context.
 */
package com.ixsanex.modern.resources

import android.app.Application
import android.content.Context

object AppContext {
    private var application: Application? = null

    fun setUp(context: Context) {
        // The cast throws unless an Application is passed.
        this.application = context as Application
    }

    fun get() = application?.applicationContext
        ?: throw Exception("Application context isn't initialized")
}
