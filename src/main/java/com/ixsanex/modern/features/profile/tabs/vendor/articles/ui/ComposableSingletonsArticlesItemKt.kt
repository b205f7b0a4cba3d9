/*
 * Holds four composable lambdas for article list items as properties of one object, so each is
 * created once and can be reused. Two fill an image's loading and failure slots, one labels the
 * edit button, and one draws the header of a lazy list. None keeps state; each reads only theme
 * colors, typography and shared resources.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

// Shared composable lambdas used by the article list items.
internal object ComposableSingletonsArticlesItemKt {

/**
 * Same determinate ring as the bottom sheet's poster slot, filled from a progress fraction between
 * 0 and 1.
 */
internal val imageLoadingProgress: @Composable BoxScope.(progress: Float) -> Unit = { progress: Float ->
    CircularProgressIndicator(progress = progress)
}

/**
 * Shows the avatar placeholder image for any load error, as the poster slot does.
 */
internal val imageFailurePlaceholder: @Composable BoxScope.(error: Throwable) -> Unit = { error: Throwable ->
Image(
    painterResource(SharedRes.images.ic_avatar_place_holder),
    ""
)
}

/**
 * A smaller label than the sheet's register button: body12 text with 8 dp padding on each side.
 */
internal val editButtonLabel: @Composable RowScope.() -> Unit = {
	Text(
		text = stringResource(SharedRes.strings.edit),
		color = AppColors().white,
        style = AppTypography().body12,
		modifier = Modifier
			.padding(
				start = 8.dp,
				end = 8.dp
			)
	)
}

/**
 * A LazyItemScope lambda, so it is emitted as an item of a lazy list; title16 text in title6E6E6E,
 * padded 16 dp at start and top.
 */
internal val allArticlesHeader: @Composable LazyItemScope.() -> Unit = {
	Text(
		text = stringResource(SharedRes.strings.all_articles),
		color = AppColors().title6E6E6E,
        style = AppTypography().title16,
		modifier = Modifier
			.padding(
				start = 16.dp,
				top = 16.dp
			)
	)
}
}
