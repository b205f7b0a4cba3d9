/*
 * Tracks whether an activity is in the foreground by observing its lifecycle.
 */
package com.ixsanex.modern.resources

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

object AppLifecycleObserver : DefaultLifecycleObserver {
    /**
     * True between onResume and onPause of the observed activity.
     */
    var isAppResumed = false

    fun init(activity: AppCompatActivity) {
        activity.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        isAppResumed = true
    }

    override fun onPause(owner: LifecycleOwner) {
        isAppResumed = false
    }
}
