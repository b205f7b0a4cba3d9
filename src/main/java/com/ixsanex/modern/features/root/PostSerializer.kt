// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixsanex.modern.features.root

import com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Returns, per call, a new ObjectSerializer for the Post singleton with its full serial name;
 * renaming that string would stop it matching the sealed serializer entry and break decoding of
 * stored values.
 */
internal val postSerializer: () -> KSerializer<Any> = {
  ObjectSerializer<MainNavigationConfig.Post>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.Post",
      objectInstance=MainNavigationConfig.Post) as KSerializer<Any>
}
