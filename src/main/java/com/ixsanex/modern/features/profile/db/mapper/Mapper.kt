/*
 * Converts user and shopping-card records between mutable database classes and immutable data
 * classes, with one function for each direction. The database-to-data functions call the data
 * class constructor with named arguments. The data-to-database functions create an empty database
 * object, set each property inside also, and return that object.
 */
package com.ixsanex.modern.features.profile.db.mapper

import com.ixsanex.modern.features.profile.db.model.UserDbModel
import com.ixsanex.modern.features.profile.db.model.UserShoppingCardDbModel

fun UserDbModel.toUserData(): UserDataModel {
    // The id property is not passed here, so every UserDataModel built by this function carries
    // the default id of 1, whatever id the stored record has.
    return UserDataModel(
        fName = this.fName,
        lName = this.lName,
        avatar = this.avatar,
        accessToken = this.accessToken,
        refreshToken = this.refreshToken,
        bio = this.bio,
        email = this.email,
        mobile = this.mobile,
        role = this.role,
        expiresIn = this.expiresIn,
        userId = this.userId,
        isLoggedIn = this.isLoggedIn,

        )
}

fun UserDataModel.pourToDbModel(): UserDbModel {
    return UserDbModel().also {
        it.fName = this.fName
        it.lName = this.lName
        it.avatar = this.avatar
        it.accessToken = this.accessToken
        it.refreshToken = this.refreshToken
        it.email = this.email
        it.mobile = this.mobile
        it.bio = this.bio
        it.role = this.role
        it.isLoggedIn = this.isLoggedIn
        // Unlike toUserData, this direction copies id, so a record built from a toUserData result
        // is written with id 1.
        it.id = this.id
        it.expiresIn = this.expiresIn
        it.userId = this.userId
    }
}

fun UserShoppingCardDbModel.toShoppingCardModel(): UserShoppingCardModel {
    return UserShoppingCardModel(
        id = this.id,
        image = this.image,
        name = this.name,
        price = this.price,
        quantity = this.quantity,
        downloadable = this.downloadable,
        discountPrice = this.discountPrice
    )
}

fun UserShoppingCardModel.pourToDbModel(): UserShoppingCardDbModel {
    return UserShoppingCardDbModel().also {
        it.id = this.id
        it.image = this.image
        it.name = this.name
        it.price = this.price
        it.quantity = this.quantity
        it.downloadable = this.downloadable
        it.discountPrice = this.discountPrice
    }
}
