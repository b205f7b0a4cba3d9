/*
 * A Realm object keeping the user's profile and session tokens as flat fields; every field has a
 * default, so a blank record can be created first.
 */
package com.ixsanex.modern.features.profile.db.model

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

/**
 * The stored user: one record with id 1 holds the profile and the log-in tokens (ProfileRealm).
 */
class UserDbModel : RealmObject {
    /**
     * The primary key is a fresh ObjectId, not id.
     */
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()
    var id: Int = 1
    var fName: String = ""
    var lName: String = ""
    var avatar: String = ""
    var accessToken: String = ""
    var refreshToken: String = ""
    var bio: String = ""
    var email: String = ""
    var mobile: String = ""
    var role: String = ""
    var expiresIn: Int = 0
    var userId: Int = 0
    var isLoggedIn: Boolean = false
}
