/*
 * Handles picking one product in the ticket dropdown. When invoked as a no-argument function, it
 * stores the chosen name, passes it to the callback with the vendor and product ids at the same
 * index, then closes the menu.
 */
package com.ixsanex.modern.features.profile.tabs.customer.tickets.ui

import androidx.compose.runtime.MutableState
import com.ixsanex.modern.features.profile.networking.model.ContactModel

// Click handler for a product entry in the ticket product dropdown
internal class ProductOptionSelected(
    private val productName: String,
    private val onProductSelected: (String, String, String) -> Unit,
    private val contactModel: ContactModel,
    private val index: Int,
    private val selectedProduct: MutableState<String>,
    private val expanded: MutableState<Boolean>
    ) : Function0<Unit> {

    override fun invoke() = select()

    private fun select() {
        selectedProduct.value = productName
        // The same index is used for both contactModel id lookups, so those two must line up by
        // position.
        onProductSelected(
            productName,
            contactModel.contactVendorId()[index],
            "%s".format(
                contactModel.contactProductId()[index].toInt()
            )
        )
        // The dropdown collapses only after the callback has returned.
        expanded.value = false
    }
}
