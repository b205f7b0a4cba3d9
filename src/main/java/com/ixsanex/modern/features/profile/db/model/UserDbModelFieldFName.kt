/*
 * Wraps UserDbModel.fName as a mutable property reference; the receiver must be a UserDbModel or
 * the cast throws.
 */
package com.ixsanex.modern.features.profile.db.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserDbModelFieldFName : MutablePropertyReference1Impl(
    UserDbModel::class.java,
    "fName",
    "getFName()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as UserDbModel).fName

    /**
     * A null or non-String value fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserDbModel).fName = value as String
    }
}
