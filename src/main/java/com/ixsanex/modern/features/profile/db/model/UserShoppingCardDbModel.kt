/*
 * Realm-persisted shopping-cart item with display fields, string prices, quantity and a download
 * flag.
 */
package com.ixsanex.modern.features.profile.db.model

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

class UserShoppingCardDbModel: RealmObject {
    /**
     * Each new instance gets a fresh ObjectId as its Realm key; the Int id below is not the key.
     */
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()
    var id : Int = 0
    var image : String = ""
    var name : String = ""
    var price : String = ""
    var quantity : Int = 0
    var downloadable : Boolean = false
    var discountPrice : String = ""
}
