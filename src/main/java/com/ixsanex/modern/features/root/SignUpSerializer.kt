// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixsanex.modern.features.root

import com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Returns, on every call, a new ObjectSerializer for the SignUp singleton with its full serial
 * name, cast unchecked to KSerializer<Any>; encoding any value other than SignUp fails.
 */
internal val signUpSerializer: () -> KSerializer<Any> = {
  ObjectSerializer<MainNavigationConfig.SignUp>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.SignUp",
      objectInstance=MainNavigationConfig.SignUp) as KSerializer<Any>
}
