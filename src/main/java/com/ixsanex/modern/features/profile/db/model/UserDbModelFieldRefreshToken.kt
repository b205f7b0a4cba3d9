/*
 * Wraps UserDbModel.refreshToken as a mutable property reference; a receiver that is not a
 * UserDbModel fails the cast in get and set.
 */
package com.ixsanex.modern.features.profile.db.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserDbModelFieldRefreshToken : MutablePropertyReference1Impl(
    UserDbModel::class.java,
    "refreshToken",
    "getRefreshToken()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as UserDbModel).refreshToken

    /**
     * A null or non-String value throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserDbModel).refreshToken = value as String
    }
}
