// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixsanex.modern.features.root

import com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Each call yields an ObjectSerializer for the Search object; decoding always returns that same
 * instance, and because the cast to KSerializer<Any> is unchecked, callers must only encode
 * Search.
 */
internal val searchSerializer: () -> KSerializer<Any> = {
  ObjectSerializer<MainNavigationConfig.Search>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.Search",
      objectInstance=MainNavigationConfig.Search) as KSerializer<Any>
}
