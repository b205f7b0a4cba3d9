/*
 * Text-change callback that forwards each new string and the held lesson index state to
 * setLessonIndex.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class LessonIndexChangeHandler(
    private val lessonIndex: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        setLessonIndex(lessonIndex, it)
    }
}
