/*
 * Exposes the shopping card stored through ProfileRealm to the UI, as an object an Essenty
 * InstanceKeeper can hold. Adding a product turns a ProductModel into a UserShoppingCardModel with
 * quantity 1. Only the count is exposed as a Flow, so observers follow its changes, while
 * getShoppingCard returns a one-time list. Only removal runs inside a coroutine; every other call
 * goes straight to ProfileRealm on the caller's thread.
 */
package com.ixsanex.modern.features.card.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.features.home.networking.model.discountPrice
import com.ixsanex.modern.features.profile.db.dao.ProfileRealm
import com.ixsanex.modern.features.profile.db.mapper.UserShoppingCardModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ShoppingCardViewModel : InstanceKeeper.Instance {

    /**
     * With Dispatchers.Unconfined, a launched block starts right away in the calling thread and
     * runs there until its first suspension.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)
    private val profileRealm = ProfileRealm

    override fun onDestroy() {
        super.onDestroy()
    }

    fun shoppingCardCount(): Flow<Long> {
        return profileRealm.getShoppingCardProductCount()
    }

    fun addToShoppingCard(productModel: ProductModel) {
        // A product with no id or name throws NullPointerException here, before anything is
        // stored. A missing price becomes an empty string, and a missing downloadable flag becomes
        // false.
        profileRealm.addProductToShoppingCard(
            UserShoppingCardModel(
                id = productModel.id!!,
                image = productModel.baseImage,
                name = productModel.name!!,
                price = productModel.price ?: "",
                quantity = 1,
                downloadable = productModel.downloadable ?: false,
                discountPrice = productModel.discountPrice()
            )
        )
    }

    fun cardItemQuantityChanges(productId: Int, quantity: Int) {
        profileRealm.updateNumberOfProductInShoppingCard(productId, quantity)
    }

    fun removeItemFromShoppingCard(productId: Int) {
        viewModelScope.launch {
            profileRealm.removeProductFromShoppingCard(productId)
        }
    }

    fun getShoppingCard(): List<UserShoppingCardModel> {
        return profileRealm.getShoppingCard()
    }

    fun clearShoppingCard() {
        profileRealm.clearShoppingCard()
    }
}
