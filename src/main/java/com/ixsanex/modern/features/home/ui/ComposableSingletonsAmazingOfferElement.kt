package com.ixsanex.modern.features.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.ixsanex.modern.SharedRes
import dev.icerock.moko.resources.compose.painterResource

// Shown while the image is loading
internal val amazingOfferImageLoading: @Composable BoxScope.(progress: Float) -> Unit = { progress: Float ->
    CircularProgressIndicator(progress = progress)
}

// Shown when the image fails to load
internal val amazingOfferImageFailure: @Composable BoxScope.(it: Throwable) -> Unit = {
    Image(painter = painterResource(SharedRes.images.ic_avatar_place_holder), contentDescription = "")
}
