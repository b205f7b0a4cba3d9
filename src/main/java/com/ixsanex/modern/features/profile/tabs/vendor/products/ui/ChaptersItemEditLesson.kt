/*
 * Forwards a lesson unchanged to onEditeLessonClicked, as an object the composer can store and
 * reuse while that callback is unchanged.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import com.ixsanex.modern.features.profile.networking.model.ChaptersModel


@Suppress("ClassName", "LAMBDA_CLASS")
internal class ChaptersItemEditLesson(
    private val onEditeLessonClicked: (ChaptersModel.Data.Item.Lesson) -> Unit,
) : Function1<ChaptersModel.Data.Item.Lesson, Unit> {
    override fun invoke(lesson: ChaptersModel.Data.Item.Lesson) {
        onEditeLessonClicked(lesson)
    }
}
