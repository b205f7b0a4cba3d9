/*
 * Validates a course form whose fields live in Compose MutableState objects, then either raises a
 * message flag or passes an AddNewProductInputs to ProductsViewModel.addNewOrUpdateCourse. The
 * class is itself a () -> Unit, so it can be handed straight to a click handler. Each call reads
 * every field's .value at that moment, not values fixed at construction. The two list fields wrap
 * a SnapshotStateList inside a MutableState, so a call sees both a swapped list and in-place
 * additions or removals. editedCourseId is passed through unchanged as postId.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.ixsanex.modern.features.profile.networking.model.AddNewProductInputs
import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel

/**
 * Each argument refers to a state object held elsewhere, so writes to those same objects after
 * construction are visible when the action runs. showMessageFillAllTheFields is the only state
 * this class writes, and every other field is only read here.
 */
@Suppress("FunctionName", "LongParameterList")
internal class AddNewCourseSubmitAction(
    private val productsViewModel: ProductsViewModel,
    private val editedCourseId: String,
    private val productPosterUrl: MutableState<String>,
    private val productTitle: MutableState<String>,
    private val productPrice: MutableState<String>,
    private val selectedCategorize: MutableState<SnapshotStateList<SelectedCategorize>>,
    private val marketingCommission: MutableState<String>,
    private val listOfProductLabels: MutableState<SnapshotStateList<String>>,
    private val teacherName: MutableState<String>,
    private val courseCompilationPercentage: MutableState<String>,
    private val showMessageFillAllTheFields: MutableState<Boolean>,
    private val priceWithDiscount: MutableState<String>,
    private val productFirstButtonTitle: MutableState<String>,
    private val productFirstButtonLink: MutableState<String>,
    private val productSecondButtonTitle: MutableState<String>,
    private val productSecondButtonLink: MutableState<String>,
    private val productPosterId: MutableState<String>,
    private val productThumbnailUrl: MutableState<String>,
    private val primaryPictureUrl: MutableState<String>,
    private val secondaryPictureUrl: MutableState<String>,
    private val productDescription: MutableState<String>,
    private val fileSteps: MutableState<String>,
    private val fileLanguage: MutableState<String>,
    private val fileFormat: MutableState<String>,
    private val productType: MutableState<String>,
    private val fileSize: MutableState<String>,
    private val filePartCount: MutableState<String>,
    private val pagesCountOrTotalTime: MutableState<String>,
    private val courseDemoVideo: MutableState<String>,
    private val teacherBio: MutableState<String>,
    private val teacherAvatarUrl: MutableState<String>,
) : () -> Unit {

    // Shows the "fill all the fields" message when a required field is empty or a numeric field is not a
    // whole number, otherwise submits the course.
    @Suppress("ComplexMethod", "duplicated code")
    override fun invoke() {
        // The validation branch comes first, so the toInt() calls in the else branch run only
        // after toIntOrNull() has succeeded on the same string, and they cannot throw there.
        when {
            // Only these eight fields are required. The description, discounted price, buttons,
            // images, poster id, file details, demo video and teacher bio or avatar may all be
            // empty. isEmpty does not trim, so a lone space counts as filled. toIntOrNull accepts
            // a leading sign, so "-5" passes as a price. Example: price "150" passes, while "" or
            // "15a" shows the message.
            productPosterUrl.value.isEmpty() ||
                productTitle.value.isEmpty() ||
                productPrice.value.isEmpty() ||
                productPrice.value.toIntOrNull() == null ||
                selectedCategorize.value.isEmpty() ||
                marketingCommission.value.isEmpty() ||
                marketingCommission.value.toIntOrNull() == null ||
                listOfProductLabels.value.isEmpty() ||
                teacherName.value.isEmpty() ||
                courseCompilationPercentage.value.isEmpty() ||
                courseCompilationPercentage.value.toIntOrNull() == null -> {
                // Nothing in this class sets the flag back to false, so a later valid submit
                // leaves an earlier true value in place.
                showMessageFillAllTheFields.value = true
            }

            else -> {
                // Price, commission and completion percentage go through toInt(). Values such as
                // "12.5", "1,000" or anything above Int.MAX_VALUE are sent to the message branch
                // above, so those fields hold plain whole numbers here. Discounted price stays text.
                // Categories are sent as their categoryId values in selection order, and fields
                // with no form input are sent as null.
                productsViewModel.addNewOrUpdateCourse(
                    AddNewProductInputs(
                        postId = editedCourseId,
                        title = productTitle.value,
                        content = productDescription.value,
                        cats = selectedCategorize.value.map { it.categoryId },
                        tags = listOfProductLabels.value,
                        imageId = productPosterId.value,
                        refPercent = marketingCommission.value.toInt(),
                        price = productPrice.value.toInt(),
                        salePrice = priceWithDiscount.value,
                        buttonText = productFirstButtonTitle.value,
                        buttonLink = productFirstButtonLink.value,
                        buttonText2 = productSecondButtonTitle.value,
                        buttonLink2 = productSecondButtonLink.value,
                        imageThumb = productThumbnailUrl.value,
                        imageOne = primaryPictureUrl.value,
                        imageTwo = secondaryPictureUrl.value,
                        fileType = productType.value,
                        pageCount = pagesCountOrTotalTime.value,
                        partCount = filePartCount.value,
                        fileSize = fileSize.value,
                        fileFormat = fileFormat.value,
                        fileLanguage = fileLanguage.value,
                        fileStep = fileSteps.value,
                        teacherImage = teacherAvatarUrl.value,
                        teacherName = teacherName.value,
                        courseFill = courseCompilationPercentage.value.toInt(),
                        teacherBio = teacherBio.value,
                        courseVideo = courseDemoVideo.value,
                    )
                )
            }
        }
    }
}
