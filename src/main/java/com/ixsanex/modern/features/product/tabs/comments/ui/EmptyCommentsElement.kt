/*
 * Renders one bold, padded line of text from the shared string resources, placed at the top-left
 * of a full-width area.
 */
package com.ixsanex.modern.features.product.tabs.comments.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource
import androidx.compose.material3.Text

/**
 * Takes no parameters, so the message and its styling are fixed, and callers only decide where it
 * is placed.
 */
@Composable
fun EmptyComments() {
    // Filling the width lets a long message wrap at the parent's width minus the side padding.
    Box(
        modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // Padding is set on the start, top and end only, so no space is added below the text;
            // title16 is copied with only its weight changed to bold.
            Text(
                stringResource(SharedRes.strings.no_comment_on_this_post_be_the_first_person_to_submit_a_comment),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                color = AppColors().black201F20,
                style = AppTypography().title16.copy(fontWeight = FontWeight.Bold),
            )
        }
    }
}
