/*
 * Wraps UserDbModel.accessToken as a mutable property reference, so code can read and write it on
 * a UserDbModel receiver.
 */
package com.ixsanex.modern.features.profile.db.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserDbModelFieldAccessToken : MutablePropertyReference1Impl(
    UserDbModel::class.java,
    "accessToken",
    "getAccessToken()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as UserDbModel).accessToken

    /**
     * A null or non-String value fails the cast and throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserDbModel).accessToken = value as String
    }
}
