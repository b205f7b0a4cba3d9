// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixsanex.modern.features.root

import com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Makes a fresh ObjectSerializer for the PlansProducts object per invocation, using the same
 * serial name as the sealed serializer's entry, so both read each other's output; it is widened
 * unchecked to KSerializer<Any>.
 */
internal val plansProductsSerializer: () -> KSerializer<Any> = {
  ObjectSerializer<MainNavigationConfig.PlansProducts>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.PlansProducts",
      objectInstance=MainNavigationConfig.PlansProducts) as KSerializer<Any>
}
