/*
 * Draws one lazy-list row that holds a search field and an add button. The field reads and writes
 * the caller's searchQuery state, so the text survives recomposition and the caller sees every
 * edit. The keyboard's search action passes the current query to onSearchQueryFinished. The image
 * to the right of the field calls onAddNewArticlesClicked when tapped.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.painterResource

/**
 * Both callbacks and the shared query state come from the caller; this class only reads and writes
 * searchQuery and invokes the callbacks.
 */
internal class ArticlesSearchItem(
    private val onAddNewArticlesClicked: Function0<Unit>,
    private val onSearchQueryFinished: Function1<String, Unit>,
    private val searchLabel: String,
    private val searchQuery: MutableState<String>
) : @Composable (LazyItemScope) -> Unit {
    /**
     * The LazyItemScope argument is not used; the row builds its layout from the constructor
     * values alone.
     */
    @Composable
    override fun invoke(item: LazyItemScope) {
        // The row spans the full width with 18dp side insets and 8dp on top, and centres the field
        // and the image vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 18.dp,
                    top = 8.dp,
                    end = 18.dp
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the field all the width the image leaves over; the shadow comes
            // before clip so it is drawn outside the rounded 4dp corners.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(38.dp)
                    .shadow(
                        elevation = 4.dp,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .clip(RoundedCornerShape(4.dp))
                    .background(AppColors().white),
            ) {
                // Every keystroke is written straight back to searchQuery, and singleLine with
                // ImeAction.Search shows a search key that sends the value held at the moment it
                // is pressed.
                BasicTextField(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors().white)
                        .align(Alignment.CenterStart)
                        .padding(
                            start = 12.dp,
                            top = 12.dp,
                            end = 12.dp
                        ),
                    value = searchQuery.value,
                    onValueChange = { query ->
                        searchQuery.value = query
                    },
                    keyboardOptions = KeyboardOptions.Default.copy(
                        imeAction = ImeAction.Search
                    ),
                    keyboardActions = KeyboardActions(
                        onSearch = {
                            onSearchQueryFinished(searchQuery.value)
                        }
                    ),
                    singleLine = true
                )


                // The label comes after the field in the Box, so it is drawn on top of it, with
                // the same 12dp start inset.
                Text(
                    text = searchLabel,
                    modifier = Modifier
                        .padding(
                            start = 12.dp
                        )
                        .align(Alignment.CenterStart),
                    color = AppColors().moreButtonsD3D3D3,
                    style = AppTypography().title16
                )
            }

            // The image has no content description, so accessibility services get no label for it.
            Image(
                modifier = Modifier
                    .padding(
                        start = 8.dp
                    )
                    .align(Alignment.CenterVertically)
                    .clickable {
                        // The click only notifies the caller and changes no state here.
                        onAddNewArticlesClicked()
                    },
                painter = painterResource(SharedRes.images.ic_button_add),
                contentDescription = null,
            )
        }
    }
}
