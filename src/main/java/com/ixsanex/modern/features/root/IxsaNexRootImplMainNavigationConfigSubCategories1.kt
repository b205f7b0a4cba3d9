/*
 * Provides the kotlinx.serialization serializer for the SubCategories navigation configuration
 * object; the suppressions permit the internal ObjectSerializer and the unchecked cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixsanex.modern.features.root

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Feature: root

internal object IxsaNexRootImplMainNavigationConfigSubCategories1 : () -> KSerializer<Any> {
    /**
     * Encoded data carries this serial name, so changing it stops earlier output from decoding
     * back to the SubCategories singleton.
     */
    override fun invoke(): KSerializer<Any> = ObjectSerializer(
        serialName = "com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.SubCategories",
        objectInstance = IxsaNexRootImpl.MainNavigationConfig.SubCategories,
    ) as KSerializer<Any>
}
