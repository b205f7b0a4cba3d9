/*
 * Bundles the form's states into one createDiscountCode call on ProductsViewModel when invoked, so
 * it can be handed anywhere a no-argument callback is expected.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel
import com.ixsanex.modern.resources.DateTime

private class CreateDiscountCodeAction(
    private val productsViewModel: ProductsViewModel,
    private val discountCode: MutableState<String>,
    private val discountPercentage: MutableState<String>,
    private val selectedDiscountTypeIndex: MutableState<Int>,
    private val selectedProducts: MutableState<SnapshotStateList<SelectedProducts>>,
    private val activeUntil: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Values are read inside invoke, not when the object is built, so each call sends what the
        // states hold then; a type index of 1 gives true and any other index gives false, and the
        // active-until value goes through toInt, which throws NumberFormatException on non-numeric
        // text before the view model is reached.
        productsViewModel.createDiscountCode(
            getDiscountCode(discountCode),
            getDiscountPercentage(discountPercentage),
            getSelectedDiscountTypeIndex(selectedDiscountTypeIndex) == 1,
            getSelectedProducts(selectedProducts).map { it.productId },
            DateTime.getForwardedDate(getActiveUntil(activeUntil).toInt(), format = "yyyy-MM-dd")
        )
    }

}
