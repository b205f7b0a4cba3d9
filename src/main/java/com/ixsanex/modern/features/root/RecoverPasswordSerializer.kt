// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixsanex.modern.features.root

import com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Creates a new ObjectSerializer for the RecoverPassword singleton whenever invoked, named with
 * the same fully qualified string as in mainNavigationConfigSerializer, then widens it unchecked
 * to KSerializer<Any>, so only RecoverPassword may be passed.
 */
internal val recoverPasswordSerializer: () -> KSerializer<Any> = {
  ObjectSerializer<MainNavigationConfig.RecoverPassword>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.RecoverPassword",
      objectInstance=MainNavigationConfig.RecoverPassword) as KSerializer<Any>
}
