/*
 * Wraps the Int field UserDbModel.id as a mutable property reference on a UserDbModel receiver.
 */
package com.ixsanex.modern.features.profile.db.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserDbModelFieldId : MutablePropertyReference1Impl(
    UserDbModel::class.java,
    "id",
    "getId()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as UserDbModel).id

    /**
     * The value is narrowed with toInt(), so 7.8 stores 7 and a null value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserDbModel).id = (value as Number).toInt()
    }
}
