// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixsanex.modern.features.root

import com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Builds a new ObjectSerializer for the ShoppingCard object per call, encoding it as an empty
 * structure and decoding to that singleton; the unchecked KSerializer<Any> cast means only
 * ShoppingCard may be handed in.
 */
internal val shoppingCardSerializer: () -> KSerializer<Any> = {
  ObjectSerializer<MainNavigationConfig.ShoppingCard>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.ShoppingCard",
      objectInstance=MainNavigationConfig.ShoppingCard) as KSerializer<Any>
}
