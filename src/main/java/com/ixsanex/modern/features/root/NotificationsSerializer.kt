// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixsanex.modern.features.root

import com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Each call returns a new ObjectSerializer for the Notifications singleton under its fully
 * qualified serial name; decoding gives back that same instance, and the unchecked cast means
 * callers must only pass Notifications.
 */
internal val notificationsSerializer: () -> KSerializer<Any> = {
  ObjectSerializer<MainNavigationConfig.Notifications>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.Notifications",
      objectInstance=MainNavigationConfig.Notifications) as KSerializer<Any>
}
