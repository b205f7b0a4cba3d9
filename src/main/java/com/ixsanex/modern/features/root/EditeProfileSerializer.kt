// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixsanex.modern.features.root

import com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Returns a new ObjectSerializer for the EditeProfile object each time it is invoked; its serial
 * name must stay identical to the matching entry in mainNavigationConfigSerializer, or values
 * written by one cannot be read by the other.
 */
internal val editeProfileSerializer: () -> KSerializer<Any> = {
  ObjectSerializer<MainNavigationConfig.EditeProfile>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.EditeProfile",
      objectInstance=MainNavigationConfig.EditeProfile) as KSerializer<Any>
}
