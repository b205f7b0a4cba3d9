/*
 * Wraps the BsonObjectId field UserDbModel._id as a mutable property reference, reading and
 * writing it on a UserDbModel receiver.
 */
package com.ixsanex.modern.features.profile.db.model

import kotlin.jvm.internal.MutablePropertyReference1Impl
import org.mongodb.kbson.BsonObjectId

internal object UserDbModelFieldObjectId : MutablePropertyReference1Impl(
    UserDbModel::class.java,
    "_id",
    "get_id()Lorg/mongodb/kbson/BsonObjectId;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as UserDbModel)._id

    /**
     * The value must be a BsonObjectId; null or another type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserDbModel)._id = value as BsonObjectId
    }
}
