/*
 * Save handler for the lesson sheet: it reads the index, title and description states at click
 * time, then either raises the fill-all-fields flag or sends an AddNewLessonInputs to
 * ProductsViewModel.addNewLesson.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.ixsanex.modern.features.profile.networking.model.AddNewLessonInputs
import com.ixsanex.modern.features.profile.networking.model.ChaptersModel
import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel

private class SaveLessonAction(
    private val productsViewModel: ProductsViewModel,
    private val courseId: String,
    private val chapterId: String,
    private val lessonItem: ChaptersModel.Data.Item.Lesson?,
    private val lessonIndex: MutableState<String>,
    private val lessonTitle: MutableState<String>,
    private val lessonDescription: MutableState<String>,
    private val showMessageFillAllTheFields: MutableState<Boolean>,
    private val listOfUploadedFiles: MutableState<SnapshotStateList<EditedFiles>>,
    private val selectedLessonStatusIndex: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // Only isEmpty is checked, so text made only of spaces passes this test.
        if (getLessonIndex(lessonIndex).isEmpty() ||
            getLessonTitle(lessonTitle).isEmpty() ||
            getLessonDescription(lessonDescription).isEmpty()
        ) {
            setShowMessageFillAllTheFields(showMessageFillAllTheFields, true)
            return
        }

        // Status is "free" for selected index 0 and "vip" for any other index, such as 1. lessonId
        // is null when lessonItem or its id is null. The id and number strings go through toInt,
        // which throws for text that is not a whole number.
        productsViewModel.addNewLesson(
            AddNewLessonInputs(
                courseId = courseId.toInt(),
                chapterId = chapterId.toInt(),
                lessonId = lessonItem?.id?.toInt(),
                number = getLessonIndex(lessonIndex).toInt(),
                description = getLessonDescription(lessonDescription),
                title = getLessonTitle(lessonTitle),
                status = if (AddNewLessonBottomSheetHelpers.getSelectedLessonStatusIndex(
                        selectedLessonStatusIndex,
                    ) == 0
                ) {
                    "free"
                } else {
                    "vip"
                },
                links = getListOfUploadedFiles(listOfUploadedFiles).map {
                    // Each uploaded file becomes one link, in list order; an empty file list sends
                    // an empty links list.
                    AddNewLessonInputs.Links(
                        name = it.fileTitle,
                        file = it.fileLink,
                    )
                },
            ),
        )
    }
}
