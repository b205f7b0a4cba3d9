/*
 * Wraps UserDbModel.mobile as a mutable property reference; get and set cast the receiver to
 * UserDbModel, so other receivers throw.
 */
package com.ixsanex.modern.features.profile.db.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserDbModelFieldMobile : MutablePropertyReference1Impl(
    UserDbModel::class.java,
    "mobile",
    "getMobile()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as UserDbModel).mobile

    /**
     * Only a non-null String passes the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserDbModel).mobile = value as String
    }
}
