/*
 * Wraps UserDbModel.bio as a mutable property reference, reading and writing the field on the
 * UserDbModel passed as receiver.
 */
package com.ixsanex.modern.features.profile.db.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserDbModelFieldBio : MutablePropertyReference1Impl(
    UserDbModel::class.java,
    "bio",
    "getBio()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as UserDbModel).bio

    /**
     * A null or non-String value is rejected by the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserDbModel).bio = value as String
    }
}
