// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixsanex.modern.features.root

import com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Each invocation builds an ObjectSerializer for the Player object and casts it unchecked to
 * KSerializer<Any>; it writes no fields and decodes to that singleton, so only Player may be
 * encoded.
 */
internal val playerSerializer: () -> KSerializer<Any> = {
  ObjectSerializer<MainNavigationConfig.Player>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.Player",
      objectInstance=MainNavigationConfig.Player) as KSerializer<Any>
}
