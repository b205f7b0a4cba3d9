/*
 * Key function that returns null for any item it receives.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.ui

object NullItemKey : Function1<Any?, Nothing?> {
        override fun invoke(p1 : Any?) : Nothing? {
          return null
        }
    }
