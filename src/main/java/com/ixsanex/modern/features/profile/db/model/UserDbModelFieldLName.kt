/*
 * Wraps UserDbModel.lName as a mutable property reference, reading and writing the field on the
 * UserDbModel passed as receiver.
 */
package com.ixsanex.modern.features.profile.db.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserDbModelFieldLName : MutablePropertyReference1Impl(
    UserDbModel::class.java,
    "lName",
    "getLName()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as UserDbModel).lName

    /**
     * A null or non-String value fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserDbModel).lName = value as String
    }
}
