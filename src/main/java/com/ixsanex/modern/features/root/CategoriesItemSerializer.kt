// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixsanex.modern.features.root

import com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Builds a fresh ObjectSerializer for the CategoriesItem object on every invocation; decoding
 * yields that same singleton instance, and the unchecked cast to KSerializer<Any> means callers
 * must only hand it CategoriesItem.
 */
internal val categoriesItemSerializer: () -> KSerializer<Any> = {
  ObjectSerializer<MainNavigationConfig.CategoriesItem>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.CategoriesItem",
      objectInstance=MainNavigationConfig.CategoriesItem) as KSerializer<Any>
}
