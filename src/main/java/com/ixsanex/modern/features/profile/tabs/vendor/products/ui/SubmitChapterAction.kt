/*
 * Checks the chapter form values and either calls setShowMessageFillAllTheFields with true or
 * sends an AddNewChapterInputs to ProductsViewModel.addNewChapter. As a () -> Unit it reads every
 * MutableState through its getter at invocation time, so the values are the ones current when the
 * user submits, not when the object was built. A null chapterItem produces a null chapterId.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

import com.ixsanex.modern.features.profile.networking.model.AddNewChapterInputs
import com.ixsanex.modern.features.profile.networking.model.ChaptersModel
import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel

class SubmitChapterAction(
    private val productsViewModel: ProductsViewModel,
    private val courseId: String,
    private val chapterItem: ChaptersModel.Data.Item?,
    private val chapterTitleDelegate: MutableState<String>,
    private val chapterIndexDelegate: MutableState<String>,
    private val chapterDescriptionDelegate: MutableState<String>,
    private val showMessageFillAllTheFieldsDelegate: MutableState<Boolean>,
    private val chapterPictureUrlDelegate: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Only empty strings are rejected for title and description; whitespace-only values
        // pass this check and are submitted. The index must parse as an integer.
        if (getChapterTitle(chapterTitleDelegate).isEmpty() || getChapterIndex(chapterIndexDelegate).toIntOrNull() == null || getChapterDescription(chapterDescriptionDelegate).isEmpty()) {
            // For example, an index of "3a" or " 3" fails toIntOrNull, since Kotlin does not trim,
            // so only the message flag is set and nothing is sent.
            setShowMessageFillAllTheFields(showMessageFillAllTheFieldsDelegate, true)
        } else {
            // The index toInt() here cannot throw because the check above already rejected
            // unparsable values, but courseId.toInt() is not checked, so a non-numeric courseId
            // throws NumberFormatException. imageId receives the picture URL string exactly as
            // held in its state.
            productsViewModel.addNewChapter(
                addNewChapterInputs = AddNewChapterInputs(
                    courseId = courseId.toInt(),
                    chapterId = chapterItem?.id?.toInt(),
                    imageId = getChapterPictureUrl(chapterPictureUrlDelegate),
                    number = getChapterIndex(chapterIndexDelegate).toInt(),
                    description = getChapterDescription(chapterDescriptionDelegate),
                    title = getChapterTitle(chapterTitleDelegate)
                )
            )
        }
    }
}
