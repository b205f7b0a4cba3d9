/*
 * Holds the product screen's selection as two StateFlows in an Essenty InstanceKeeper instance,
 * which outlives configuration changes. A list hands over either a whole ProductModel or only an
 * id (-1 when none). The screen observes both and clears them through resetProductId or
 * clearStates.
 */
package com.ixsanex.modern.features.product.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.features.home.networking.model.ProductModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProductViewModel : InstanceKeeper.Instance {
    /**
     * The product picked from a list, shown by the product screen as it is.
     */
    private val _stateOfSelectedProduct = MutableStateFlow(ProductModel())
    /**
     * asStateFlow exposes a read-only view, so only this class's setters can change the value.
     */
    val stateOfSelectedProduct: StateFlow<ProductModel> = _stateOfSelectedProduct.asStateFlow()

    fun setSelectedProduct(product: ProductModel) {
        // A StateFlow ignores a value equal to the current one, so selecting an equal product
        // again does not notify collectors a second time.
        _stateOfSelectedProduct.value = product
    }

    /**
     * -1 means none; any other id is fetched by the product screen, which then resets it.
     */
    private val _stateOfSelectedProductId = MutableStateFlow(-1)
    val stateOfSelectedProductId: StateFlow<Int> = _stateOfSelectedProductId.asStateFlow()

    fun setSelectedProductId(productId: Int) {
        _stateOfSelectedProductId.value = productId
    }

    fun resetProductId() {
        // Only the id is reset and the selected product stays; clearStates resets both.
        _stateOfSelectedProductId.value = -1
    }

    fun clearStates() {
        _stateOfSelectedProduct.value = ProductModel()
        _stateOfSelectedProductId.value = -1
    }
}
