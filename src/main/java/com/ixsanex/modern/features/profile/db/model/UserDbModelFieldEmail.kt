/*
 * Wraps UserDbModel.email as a mutable property reference; get and set both cast the receiver to
 * UserDbModel first.
 */
package com.ixsanex.modern.features.profile.db.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserDbModelFieldEmail : MutablePropertyReference1Impl(
    UserDbModel::class.java,
    "email",
    "getEmail()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as UserDbModel).email

    /**
     * Only a non-null String passes the cast; anything else throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserDbModel).email = value as String
    }
}
