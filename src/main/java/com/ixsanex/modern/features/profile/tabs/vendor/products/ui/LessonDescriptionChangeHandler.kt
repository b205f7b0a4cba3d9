/*
 * Text-change callback that forwards each new string and the held lesson description state to
 * setLessonDescription.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class LessonDescriptionChangeHandler(
    private val lessonDescription: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        setLessonDescription(lessonDescription, it)
    }
}
