/*
 * Holds composable slot lambdas for the author image: a determinate spinner fed the loading
 * fraction, and the shared avatar placeholder on failure, both drawn inside the caller's BoxScope.
 */
package com.ixsanex.modern.features.product.tabs.details.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.ixsanex.modern.SharedRes
import dev.icerock.moko.resources.compose.painterResource

/**
 * As object fields, these lambdas are built once and reused by every caller.
 */
internal object ComposableSingletonsAuthorDetailsElement {
	// Shown while the author image is loading
	val authorImageLoadingProgress: @Composable BoxScope.(Float) -> Unit = { progress: Float ->
		CircularProgressIndicator(progress = progress)
	}

	// Shown when the author image fails to load
	val authorImageFailurePlaceholder: @Composable BoxScope.(Throwable) -> Unit = { error: Throwable ->
		Image(painter = painterResource(SharedRes.images.ic_avatar_place_holder), contentDescription = "")
	}
}
