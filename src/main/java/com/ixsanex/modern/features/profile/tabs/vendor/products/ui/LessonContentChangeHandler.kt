/*
 * Text-change callback that forwards each new string, together with the held lesson content state,
 * to setLessonContent.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class LessonContentChangeHandler(
    private val lessonContent: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        setLessonContent(lessonContent, it)
    }
}
