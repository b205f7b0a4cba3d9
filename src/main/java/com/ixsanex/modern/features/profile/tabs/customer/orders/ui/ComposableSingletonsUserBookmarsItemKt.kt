package com.ixsanex.modern.features.profile.tabs.customer.orders.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

/**
 * Slots for the bookmark item and list. bookmarkImageLoading hands the load progress straight to
 * CircularProgressIndicator, which reads it as a fraction from 0 to 1. bookmarkImageFailure ignores the
 * Throwable and shows the placeholder avatar for every failure. The avatar has an empty
 * contentDescription. bookmarksTitle is the list title, with 18 dp below it.
 */
internal object ComposableSingletonsUserBookmarsItemKt {

    // Shown while the image is loading
    internal val bookmarkImageLoading: @Composable BoxScope.(Float) -> Unit = { progress ->
        CircularProgressIndicator(progress = progress)
    }

    // Shown when the image failed to load
    internal val bookmarkImageFailure: @Composable BoxScope.(Throwable) -> Unit = {
        Image(
            painter = painterResource(SharedRes.images.ic_avatar_place_holder),
            contentDescription = ""
        )
    }

    // Title of the bookmarks list
    internal val bookmarksTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            modifier = Modifier.fillMaxWidth().padding(bottom = 18.dp),
            textAlign = TextAlign.Center,
            text = stringResource(SharedRes.strings.my_bookmarks),
            style = AppTypography().title18.copy(fontWeight = FontWeight.Bold),
            color = AppColors().black201F20
        )
    }
}
