/*
 * Wraps the Int field UserDbModel.expiresIn as a mutable property reference, reading and writing
 * it on a UserDbModel receiver.
 */
package com.ixsanex.modern.features.profile.db.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserDbModelFieldExpiresIn : MutablePropertyReference1Impl(
    UserDbModel::class.java,
    "expiresIn",
    "getExpiresIn()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as UserDbModel).expiresIn

    /**
     * Any Number is accepted and narrowed, so 3.9 stores 3 and 4294967297L wraps to 1.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserDbModel).expiresIn = (value as Number).toInt()
    }
}
