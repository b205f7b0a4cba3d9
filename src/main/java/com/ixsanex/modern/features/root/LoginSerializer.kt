// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixsanex.modern.features.root

import com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Produces, per call, an ObjectSerializer that encodes the Login object as an empty structure and
 * decodes back to that same instance, cast unchecked to KSerializer<Any>, so passing any other
 * value fails.
 */
internal val loginSerializer: () -> KSerializer<Any> = {
  ObjectSerializer<MainNavigationConfig.Login>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.Login",
      objectInstance=MainNavigationConfig.Login) as KSerializer<Any>
}
