// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixsanex.modern.features.root

import com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Creates a new ObjectSerializer for the LoginWithTempCode singleton on each call, named with its
 * fully qualified serial name; because of the unchecked cast to KSerializer<Any>, only
 * LoginWithTempCode may be given to it.
 */
internal val loginWithTempCodeSerializer: () -> KSerializer<Any> = {
  ObjectSerializer<MainNavigationConfig.LoginWithTempCode>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.LoginWithTempCode",
      objectInstance=MainNavigationConfig.LoginWithTempCode) as KSerializer<Any>
}
