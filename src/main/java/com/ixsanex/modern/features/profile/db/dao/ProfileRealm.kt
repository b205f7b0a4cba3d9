/*
 * Stores a single user record and the shopping cart lines in one Realm database, which is opened
 * when the object is first used and shared by every method. Changes run inside transactions:
 * either the suspending write or the thread-blocking writeBlocking. Reads query the realm
 * directly. The cart count is exposed as a Flow, so observers see every later change. Every other
 * method depends on the realm that closeRealm closes.
 */
package com.ixsanex.modern.features.profile.db.dao

import com.ixsanex.modern.features.profile.db.mapper.UserDataModel
import com.ixsanex.modern.features.profile.db.mapper.UserShoppingCardModel
import com.ixsanex.modern.features.profile.db.mapper.pourToDbModel
import com.ixsanex.modern.features.profile.db.mapper.toShoppingCardModel
import com.ixsanex.modern.features.profile.db.mapper.toUserData
import com.ixsanex.modern.features.profile.db.model.UserDbModel
import com.ixsanex.modern.features.profile.db.model.UserShoppingCardDbModel
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import kotlinx.coroutines.flow.Flow

object ProfileRealm {
    private val config =
            RealmConfiguration.create(setOf(UserDbModel::class, UserShoppingCardDbModel::class))
    /**
     * Opened once, at object initialization.
     */
    private val realm = Realm.open(config)

    fun closeRealm() {
        realm.close()
    }

    suspend fun updateUserInfo(userDataModel: UserDataModel) {
        realm.write {
            // The user record always has id 1, so only this one row is ever read or changed.
            val user = query<UserDbModel>("id == 1").find()

            if (user.isEmpty()) {
                // With no row yet, the incoming model is inserted as a new record.
                copyToRealm(userDataModel.pourToDbModel())
            } else {
                // The existing row is edited in place inside the transaction, and its profile
                // fields are always overwritten.
                user[0].apply {
                    fName = userDataModel.fName
                    lName = userDataModel.lName
                    email = userDataModel.email
                    avatar = userDataModel.avatar
                    mobile = userDataModel.mobile
                    role = userDataModel.role
                    bio = userDataModel.bio
                    // Stored tokens are only replaced when both new tokens are present
                    if (userDataModel.refreshToken.isNotEmpty() &&
                                    userDataModel.accessToken.isNotEmpty()
                    ) {
                        refreshToken = userDataModel.refreshToken
                        accessToken = userDataModel.accessToken
                        expiresIn = userDataModel.expiresIn
                        userId = userDataModel.userId
                    }
                }
            }
        }
    }

    fun isUserLoggedIn(): Boolean {
        // True only when row 1 exists and its isLoggedIn is true, so a stored row with the flag
        // false counts as logged out.
        return !realm
                .query<UserDbModel>("isLoggedIn == true && id == 1")
                .find()
                .isEmpty()
    }

    fun userInfo(): UserDataModel {
        return try {
            // first() throws when nothing matches, and the catch then returns a default
            // UserDataModel instead.
            realm.query<UserDbModel>("isLoggedIn == true && id == 1").find().first().toUserData()
        } catch (e: Exception) {
            UserDataModel()
        }
    }

    fun logOutUser() {
        // Deletes every user row, not only id 1, and leaves the cart lines untouched.
        realm.writeBlocking { delete(query<UserDbModel>("TRUEPREDICATE")) }
    }

    fun addProductToShoppingCard(userShoppingCardModel: UserShoppingCardModel) {
        // A product already in the cart gets the added quantity on its line instead of a second line.
        realm.writeBlocking {
            // first().find() returns null when no line has this product id.
            val line = query<UserShoppingCardDbModel>("id == ${userShoppingCardModel.id}").first().find()
            // For example, adding quantity 2 to a line that holds 3 leaves one line with quantity
            // 5.
            if (line != null) line.quantity += userShoppingCardModel.quantity
            else copyToRealm(userShoppingCardModel.pourToDbModel(), UpdatePolicy.ERROR)
        }
    }

    suspend fun removeProductFromShoppingCard(productId: Int) {
        realm.write {
            val productQuery =
                    query<UserShoppingCardDbModel>("id == $productId").find()
            // Removing a product that isn't in the cart does nothing.
            if (productQuery.isNotEmpty()) {
                delete(productQuery)
            }
        }
    }

    fun clearShoppingCard() {
        // Empties the cart but keeps the user record.
        realm.writeBlocking { delete(query<UserShoppingCardDbModel>("TRUEPREDICATE")) }
    }

    fun getShoppingCardProductCount(): Flow<Long> {
        // The count query becomes a flow that emits a new count whenever lines are added or
        // deleted.
        return realm.query<UserShoppingCardDbModel>("TRUEPREDICATE").count().asFlow()
    }

    fun getShoppingCard(): List<UserShoppingCardModel> {
        val products = mutableListOf<UserShoppingCardModel>()
        // Each stored line is converted with toShoppingCardModel, in the order the query returns
        // them.
        realm.query<UserShoppingCardDbModel>("TRUEPREDICATE").find().forEach {
            products.add(it.toShoppingCardModel())
        }
        return products
    }

    fun updateNumberOfProductInShoppingCard(productId: Int, quantity: Int) {
        realm.writeBlocking {
            val productQuery =
                    query<UserShoppingCardDbModel>("id == $productId").find()
            if (productQuery.isNotEmpty()) {
                // Sets the quantity to the given value rather than adding to it, and an unknown
                // product id changes nothing.
                productQuery[0].apply { this.quantity = quantity }
            }
        }
    }
}
