/*
 * Holds four composable lambdas for the add-article bottom sheet as properties of one object, so
 * each lambda is built once and callers can reuse the same instance. They cover the sheet's drag
 * handle, the poster image's loading and failure slots, and the register button's label. None
 * keeps state; each reads only theme values, the accent color and shared resources when it is
 * composed.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

// Shared composable lambdas used by the add-article bottom sheet.
internal object `ComposableSingletons$AddNewArticlesBottomSheetKt` {

/**
 * The opt-in covers the experimental Material 3 bottom sheet API; the handle is 82 by 9 dp and
 * takes AppInfoManager.accentColor at composition time.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val dragHandle: @Composable () -> Unit = {
	BottomSheetDefaults.DragHandle(width = 82.dp, height = 9.dp, color = AppInfoManager.accentColor)
}

/**
 * Draws a determinate ring, which Material 3 fills from a fraction between 0 and 1.
 */
internal val posterLoadingProgress: @Composable BoxScope.(progress: Float) -> Unit = { progress: Float ->
    CircularProgressIndicator(progress = progress)
}

/**
 * Shows the avatar placeholder from shared resources in place of the poster, whatever the error.
 */
internal val posterFailurePlaceholder: @Composable BoxScope.(error: Throwable) -> Unit = { error: Throwable ->
Image(
    painterResource(SharedRes.images.ic_avatar_place_holder),
    ""
)
}

/**
 * A RowScope lambda so it fits a button's content slot; white title16 text with 15 dp padding on
 * each side.
 */
internal val registerArticleButtonLabel: @Composable RowScope.() -> Unit = {
	Text(
		text = stringResource(SharedRes.strings.register_article),
		color = AppColors().white,
        style = AppTypography().title16,
		modifier = Modifier
			.padding(
				start = 15.dp,
				end = 15.dp
			)
	)
}
}
