// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixsanex.modern.features.root

import com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Produces a fresh ObjectSerializer for the Setting singleton on each invocation, under a serial
 * name that must match the sealed serializer's Setting entry so that output from either reads
 * back.
 */
internal val settingSerializer: () -> KSerializer<Any> = {
  ObjectSerializer<MainNavigationConfig.Setting>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.Setting",
      objectInstance=MainNavigationConfig.Setting) as KSerializer<Any>
}
