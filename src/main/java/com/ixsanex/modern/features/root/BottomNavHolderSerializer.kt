// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixsanex.modern.features.root

import com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Each call builds a new ObjectSerializer for the BottomNavHolder singleton, keyed by the same
 * full serial name the sealed serializer uses, and widens it unchecked to KSerializer<Any>, so
 * only BottomNavHolder may be encoded through it.
 */
internal val bottomNavHolderSerializer: () -> KSerializer<Any> = {
  ObjectSerializer<MainNavigationConfig.BottomNavHolder>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.BottomNavHolder",
      objectInstance=MainNavigationConfig.BottomNavHolder) as KSerializer<Any>
}
