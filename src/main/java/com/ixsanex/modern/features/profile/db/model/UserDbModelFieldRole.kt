/*
 * Wraps UserDbModel.role as a mutable property reference, reading and writing the field on the
 * UserDbModel passed as receiver.
 */
package com.ixsanex.modern.features.profile.db.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserDbModelFieldRole : MutablePropertyReference1Impl(
    UserDbModel::class.java,
    "role",
    "getRole()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as UserDbModel).role

    /**
     * A null or non-String value fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserDbModel).role = value as String
    }
}
