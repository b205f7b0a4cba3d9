/*
 * Validates a product form kept in Compose MutableState holders and, if it passes, submits it
 * through ProductsViewModel.addNewOrUpdateProduct as one AddNewProductInputs. The class is a
 * no-argument function, so it can be handed directly to a click callback. invoke first checks nine
 * required fields for emptiness, then parses price, weight, stock and commission as Int. Either
 * failure calls setShowMessageFillAllTheFields(true) and returns with nothing sent. Values are
 * read from the holders on each call, not at construction, so a submit always reflects the form as
 * it is at that moment.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.ixsanex.modern.features.profile.networking.model.AddNewProductInputs
import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel

/**
 * editedProductId is forwarded untouched as postId, null included. Every other parameter is a
 * state holder shared with the form: read here and, for the flag alone, written.
 */
internal class AddNewProductSubmitAction(
    private val productsViewModel: ProductsViewModel,
    private val editedProductId: String?,
    private val productPosterId: MutableState<String>,
    private val productTitle: MutableState<String>,
    private val productPrice: MutableState<String>,
    private val productWeight: MutableState<String>,
    private val productStock: MutableState<String>,
    private val marketingCommission: MutableState<String>,
    private val productDescription: MutableState<String>,
    private val selectedCategorize: MutableState<SnapshotStateList<SelectedCategorize>>,
    private val listOfProductLabels: MutableState<SnapshotStateList<String>>,
    private val showMessageFillAllTheFields: MutableState<Boolean>,
    private val priceWithDiscount: MutableState<String>,
    private val productFirstButtonTitle: MutableState<String>,
    private val productFirstButtonLink: MutableState<String>,
    private val productSecondButtonTitle: MutableState<String>,
    private val productSecondButtonLink: MutableState<String>,
    private val productThumbnailUrl: MutableState<String>,
    private val primaryPictureUrl: MutableState<String>,
    private val secondaryPictureUrl: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Only isEmpty is tested, so a title of "  " passes. Sale price, button titles and links,
        // thumbnail and the two picture URLs are not required and go out as they are. Categories
        // and labels each need at least one entry.
        if (productPosterId.getProductPosterId().isEmpty()
            || productTitle.getProductTitle().isEmpty()
            || productPrice.getProductPrice().isEmpty()
            || productWeight.getProductWeight().isEmpty()
            || productStock.getProductStock().isEmpty()
            || marketingCommission.getMarketingCommission().isEmpty()
            || productDescription.getProductDescription().isEmpty()
            || selectedCategorize.getSelectedCategorize().isEmpty()
            || listOfProductLabels.getListOfProductLabels().isEmpty()
        ) {
            // Nothing in this class sets the flag back to false, so a later successful submit
            // leaves it true if it was raised before.
            showMessageFillAllTheFields.setShowMessageFillAllTheFields(true)
        } else {
            // Price, weight, stock and commission go through toIntOrNull. Text that is not a whole
            // number within Int range, such as "12.5" or "3000000000", raises the same flag and
            // skips the request.
            val price = productPrice.getProductPrice().toIntOrNull()
            val weight = productWeight.getProductWeight().toIntOrNull()
            val quantity = productStock.getProductStock().toIntOrNull()
            val refPercent = marketingCommission.getMarketingCommission().toIntOrNull()
            if (price == null || weight == null || quantity == null || refPercent == null) {
                showMessageFillAllTheFields.setShowMessageFillAllTheFields(true)
                return
            }
            // salePrice is sent as the raw string and is never parsed, so "abc" would go out as
            // is. Categories shrink to their categoryId values in list order, so two selections
            // give a two-element cats list.
            productsViewModel.addNewOrUpdateProduct(
                AddNewProductInputs(
                    postId = editedProductId,
                    title = productTitle.getProductTitle(),
                    price = price,
                    salePrice = priceWithDiscount.getPriceWithDiscount(),
                    weight = weight,
                    quantity = quantity,
                    buttonText = productFirstButtonTitle.getProductFirstButtonTitle(),
                    buttonLink = productFirstButtonLink.getProductFirstButtonLink(),
                    buttonText2 = productSecondButtonTitle.getProductSecondButtonTitle(),
                    buttonLink2 = productSecondButtonLink.getProductSecondButtonLink(),
                    imageId = productPosterId.getProductPosterId(),
                    imageThumb = productThumbnailUrl.getProductThumbnailUrl(),
                    imageOne = primaryPictureUrl.getPrimaryPictureUrl(),
                    imageTwo = secondaryPictureUrl.getSecondaryPictureUrl(),
                    content = productDescription.getProductDescription(),
                    cats = selectedCategorize.getSelectedCategorize().map { it.categoryId },
                    tags = listOfProductLabels.getListOfProductLabels(),
                    refPercent = refPercent,
                )
            )
        }
    }
}
