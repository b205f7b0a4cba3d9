/*
 * Wraps the Int field UserDbModel.userId as a mutable property reference; get and set cast the
 * receiver to UserDbModel.
 */
package com.ixsanex.modern.features.profile.db.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserDbModelFieldUserId : MutablePropertyReference1Impl(
    UserDbModel::class.java,
    "userId",
    "getUserId()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as UserDbModel).userId

    /**
     * Any Number is narrowed, so 2.5 stores 2 and a null value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserDbModel).userId = (value as Number).toInt()
    }
}
