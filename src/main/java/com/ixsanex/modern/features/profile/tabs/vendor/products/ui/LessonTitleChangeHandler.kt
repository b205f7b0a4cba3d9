/*
 * Text-change callback that forwards each new string and the held lesson title state to
 * setLessonTitle.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class LessonTitleChangeHandler(
    private val lessonTitle: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        setLessonTitle(lessonTitle, it)
    }
}
