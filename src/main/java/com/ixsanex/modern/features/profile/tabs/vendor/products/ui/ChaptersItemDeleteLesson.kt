/*
 * Forwards a lesson id unchanged to onDeleteLessonClicked, as an object that can be remembered.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui


@Suppress("ClassName", "LAMBDA_CLASS")
internal class ChaptersItemDeleteLesson(
    private val onDeleteLessonClicked: (String) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(lessonId: String) {
        onDeleteLessonClicked(lessonId)
    }
}
