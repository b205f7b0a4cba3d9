/*
 * Checks a product form whose inputs live in separate Compose MutableState holders. If the form
 * passes, it sends them as one AddNewProductInputs to ProductsViewModel.addNewOrUpdateFile, with
 * editedFileId as postId. As a Function0, the object can serve directly as a click handler. Each
 * call runs two gates in order: first six required inputs must be present, then two must parse as
 * numbers. A failure at either gate raises the shared message flag and stops before any request is
 * built.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.ixsanex.modern.features.profile.networking.model.AddNewProductInputs
import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel

/**
 * Each parameter is a reference to a state holder rather than a value, so every invoke reads what
 * the screen holds at that moment.
 */
class SubmitNewFileAction(
    private val productsViewModel: ProductsViewModel,
    private val editedFileId: String,
    private val productPosterUrlDelegate: MutableState<String>,
    private val productTitleDelegate: MutableState<String>,
    private val productPriceDelegate: MutableState<String>,
    private val selectedCategorizeDelegate: MutableState<SnapshotStateList<SelectedCategorize>>,
    private val listOfProductLabelsDelegate: MutableState<SnapshotStateList<String>>,
    private val marketingCommissionDelegate: MutableState<String>,
    private val showMessageFillAllTheFieldsDelegate: MutableState<Boolean>,
    private val priceWithDiscountDelegate: MutableState<String>,
    private val productFirstButtonTitleDelegate: MutableState<String>,
    private val productFirstButtonLinkDelegate: MutableState<String>,
    private val productSecondButtonTitleDelegate: MutableState<String>,
    private val productSecondButtonLinkDelegate: MutableState<String>,
    private val productPosterIdDelegate: MutableState<String>,
    private val productThumbnailUrlDelegate: MutableState<String>,
    private val primaryPictureUrlDelegate: MutableState<String>,
    private val secondaryPictureUrlDelegate: MutableState<String>,
    private val productDescriptionDelegate: MutableState<String>,
    private val listOfUploadedFilesDelegate: MutableState<SnapshotStateList<EditedFiles>>,
    private val fileStepsDelegate: MutableState<String>,
    private val fileLanguageDelegate: MutableState<String>,
    private val fileFormatDelegate: MutableState<String>,
    private val fileSizeDelegate: MutableState<String>,
    private val filePartCountDelegate: MutableState<String>,
    private val pagesCountOrTotalTimeDelegate: MutableState<String>,
    private val fileAuthorDelegate: MutableState<String>,
    private val productTypeDelegate: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        // The required inputs are the poster URL, title, price text, commission text, and at least
        // one category and one label; the rest may be blank. isEmpty does not trim, so a title
        // made of one space passes this gate.
        if (productPosterUrlDelegate.value.isEmpty() ||
            productTitleDelegate.value.isEmpty() ||
            productPriceDelegate.value.isEmpty() ||
            selectedCategorizeDelegate.value.isEmpty() ||
            listOfProductLabelsDelegate.value.isEmpty() ||
            marketingCommissionDelegate.value.isEmpty()
        ) {
            // This class only ever sets the flag to true; nothing here clears it.
            showMessageFillAllTheFieldsDelegate.value = true
            // Returning here means no request is built and the view model is not called.
            return
        }

        // Every other field, such as the description, discount price, buttons and file details, is
        // sent as typed, even when empty. Commission and price must hold whole-number text;
        // otherwise the message flag is raised and nothing is sent. Categories are reduced to
        // their ids and uploaded files to their links, in list order.
        val refPercentValue = marketingCommissionDelegate.value.toIntOrNull()
        // toIntOrNull accepts only an optional sign and digits, so "1500" gives 1500. By contrast
        // "15.5", "1,500", " 1500" or a number beyond Int range give null, while "-5" parses and
        // is sent.
        val priceValue = productPriceDelegate.value.toIntOrNull()
        // Both parses run before this check, so one message covers a bad commission, a bad price,
        // or both.
        if (refPercentValue == null || priceValue == null) {
            showMessageFillAllTheFieldsDelegate.value = true
            return
        }
        // The poster URL checked above is not in the request; the poster goes as imageId from
        // productPosterIdDelegate, which is never checked. For example, commission "10" and price
        // "2000" become refPercent 10 and price 2000, while salePrice keeps the raw discount text.
        productsViewModel.addNewOrUpdateFile(
            AddNewProductInputs(
                postId = editedFileId,
                title = productTitleDelegate.value,
                content = productDescriptionDelegate.value,
                cats = selectedCategorizeDelegate.value.map { it.categoryId },
                tags = listOfProductLabelsDelegate.value,
                imageId = productPosterIdDelegate.value,
                refPercent = refPercentValue,
                price = priceValue,
                salePrice = priceWithDiscountDelegate.value,
                buttonText = productFirstButtonTitleDelegate.value,
                buttonLink = productFirstButtonLinkDelegate.value,
                buttonText2 = productSecondButtonTitleDelegate.value,
                buttonLink2 = productSecondButtonLinkDelegate.value,
                imageThumb = productThumbnailUrlDelegate.value,
                imageOne = primaryPictureUrlDelegate.value,
                imageTwo = secondaryPictureUrlDelegate.value,
                files = listOfUploadedFilesDelegate.value.map { it.fileLink },
                fileType = productTypeDelegate.value,
                pageCount = pagesCountOrTotalTimeDelegate.value,
                partCount = filePartCountDelegate.value,
                fileAuthor = fileAuthorDelegate.value,
                fileSize = fileSizeDelegate.value,
                fileFormat = fileFormatDelegate.value,
                fileLanguage = fileLanguageDelegate.value,
                fileStep = fileStepsDelegate.value
            )
        )
    }
}
