/*
 * Wraps the Boolean UserDbModel.isLoggedIn as a mutable property reference; its signature uses
 * Kotlin's is-prefixed getter name, not a get prefix.
 */
package com.ixsanex.modern.features.profile.db.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserDbModelFieldIsLoggedIn : MutablePropertyReference1Impl(
    UserDbModel::class.java,
    "isLoggedIn",
    "isLoggedIn()Z",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as UserDbModel).isLoggedIn

    /**
     * A null or non-Boolean value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserDbModel).isLoggedIn = value as Boolean
    }
}
