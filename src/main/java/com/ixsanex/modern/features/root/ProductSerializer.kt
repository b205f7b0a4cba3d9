// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixsanex.modern.features.root

import com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Builds a fresh ObjectSerializer for the Product object on each call; encoding writes an empty
 * structure, decoding returns the same Product instance, and the unchecked cast allows only
 * Product values.
 */
internal val productSerializer: () -> KSerializer<Any> = {
  ObjectSerializer<MainNavigationConfig.Product>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.Product",
      objectInstance=MainNavigationConfig.Product) as KSerializer<Any>
}
