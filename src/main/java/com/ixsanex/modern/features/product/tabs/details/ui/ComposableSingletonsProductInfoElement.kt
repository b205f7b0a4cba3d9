/*
 * Holds composable slot lambdas for the product image, run in the caller's BoxScope: a determinate
 * spinner taking a 0-to-1 fraction, so 0.5 draws half a ring, and the avatar placeholder on
 * failure.
 */
package com.ixsanex.modern.features.product.tabs.details.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.ixsanex.modern.SharedRes
import dev.icerock.moko.resources.compose.painterResource

/**
 * Created once, so all callers share these lambdas.
 */
internal object ComposableSingletonsProductInfoElement {
	// Shown while the image is loading
	val productImageLoadingProgress: @Composable BoxScope.(Float) -> Unit = { progress: Float ->
		CircularProgressIndicator(progress = progress)
	}

	// Shown when the image fails to load
	val productImageFailurePlaceholder: @Composable BoxScope.(Throwable) -> Unit = { error: Throwable ->
		Image(painter = painterResource(SharedRes.images.ic_avatar_place_holder), contentDescription = "")
	}
}
