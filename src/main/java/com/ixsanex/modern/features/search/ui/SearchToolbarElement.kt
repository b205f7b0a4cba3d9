/*
 * Renders a search bar with a back button and a single-line text field, and reports the typed
 * query to the caller either after a pause in typing or when the keyboard's search action is
 * pressed. The query lives only in local remembered state. Each edit restarts a delayed effect, so
 * only the value left after a quiet period reaches onSearchQueryFinished. A hint is layered over
 * the field while the query is empty.
 */
package com.ixsanex.modern.features.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

import kotlinx.coroutines.delay

/**
 * Debounce window in milliseconds: typing "ab" and then stopping reports "ab" 2000 ms after the
 * last keystroke.
 */
const val SEARCH_QUERY_FINISHED_DELAY = 2000L

@Composable
fun SearchToolbar(
    onSearchQueryFinished: (searchQueryFinishedTrigger: String) -> Unit,
    onBackPressed: () -> Unit
) {
    var searchQuery by remember { mutableStateOf("") }
    // Turns into an empty string on the first typed character, so the overlaid hint Text then
    // draws nothing.
    val startingHint = if (searchQuery.isEmpty()) stringResource(SharedRes.strings.search____) else ""
    // Reports the query once typing has paused for the delay
    LaunchedEffect(searchQuery) {
        // The effect is keyed on searchQuery, so each new keystroke cancels this wait and starts a
        // fresh one, and intermediate values are never reported.
        delay(timeMillis = SEARCH_QUERY_FINISHED_DELAY)
        // Blank or whitespace-only queries, including the initial empty one, are skipped, but the
        // untrimmed text is what gets passed on.
        if (searchQuery.trim().isNotEmpty()) {
            onSearchQueryFinished(searchQuery)
        }
    }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            modifier = Modifier.size(40.dp).padding(start = 6.dp, top = 18.dp),
            onClick = onBackPressed,
            content = {
                Icon(painter = SharedRes.images.arrow_right.get(), contentDescription = "")
            }
        )
        // weight(1f) gives the field the row's remaining width after the 40dp back button; shadow
        // comes before clip so the elevation is drawn outside the rounded clip.
        Box(
            modifier = Modifier.padding(start = 18.dp, end = 18.dp, top = 18.dp).weight(weight = 1f).height(40.dp).shadow(elevation = 8.dp, shape = RoundedCornerShape(8.dp)).clip(shape = RoundedCornerShape(8.dp)).background(color = AppColors().white),
            contentAlignment = Alignment.TopStart
        ) {
            BasicTextField(
                modifier = Modifier.fillMaxSize().background(color = AppColors().white).align(Alignment.CenterStart).padding(start = 12.dp, end = 12.dp, top = 12.dp),
                value = searchQuery,
                onValueChange = { searchQuery = it },
                singleLine = true,
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onSearchQueryFinished(searchQuery) })
            )
            // Declared after the field inside the Box, so it is drawn on top of it at the start
            // edge.
            Text(
                modifier = Modifier.padding(start = 12.dp).align(Alignment.CenterStart),
                text = startingHint,
                color = AppColors().moreButtonsD3D3D3,
                style = AppTypography().title16
            )
        }
    }
}
