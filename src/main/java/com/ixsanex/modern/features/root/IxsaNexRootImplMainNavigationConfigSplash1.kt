/*
 * Supplies a kotlinx.serialization serializer for the Splash navigation configuration singleton,
 * using the library's internal ObjectSerializer, which the suppressions permit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixsanex.modern.features.root

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Feature: root

internal object IxsaNexRootImplMainNavigationConfigSplash1 : () -> KSerializer<Any> {
    /**
     * Each call builds a new serializer; decoding always returns the same Splash object instance.
     */
    override fun invoke(): KSerializer<Any> = ObjectSerializer(
        serialName = "com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.Splash",
        objectInstance = IxsaNexRootImpl.MainNavigationConfig.Splash,
    ) as KSerializer<Any>
}
