/*
 * Wraps UserDbModel.avatar as a mutable property reference; any receiver that is not a UserDbModel
 * throws ClassCastException.
 */
package com.ixsanex.modern.features.profile.db.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserDbModelFieldAvatar : MutablePropertyReference1Impl(
    UserDbModel::class.java,
    "avatar",
    "getAvatar()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as UserDbModel).avatar

    /**
     * A null value or a value of another type fails the String cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserDbModel).avatar = value as String
    }
}
