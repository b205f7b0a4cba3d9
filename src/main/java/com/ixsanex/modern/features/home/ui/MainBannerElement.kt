/*
 * Shows a clickable, rounded banner image that Kamel loads from a URL string. The extension of the
 * URL's path picks an SVG, vector XML or bitmap loader. That loader's flow is collected into
 * Compose state, which starts from any cached result. The state is then turned into a Resource
 * holding a Painter, and KamelImage draws it inside a fixed-height, padded box. The loader flow
 * and the cache lookup are remembered per banner URL, so a new URL restarts loading.
 */
package com.ixsanex.modern.features.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import io.kamel.core.Resource
import io.kamel.core.loadCachedResourceOrNull
import io.kamel.core.loadImageBitmapResource
import io.kamel.core.loadImageVectorResource
import io.kamel.core.loadSvgResource
import io.kamel.core.config.ResourceConfigBuilder
import io.kamel.image.PainterFailure
import io.kamel.image.KamelImage
import io.kamel.image.config.LocalKamelConfig
import io.ktor.http.Url

@Composable
fun MainBannerElement(mainBanner:String,onBannerClicked: () -> Unit ){
    val context = LocalKamelConfig.current
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    // Rebuilt when the URL or density changes, and its coroutine context is reused below to
    // collect the flow.
    val config = remember(mainBanner, density) {
        ResourceConfigBuilder(coroutineScope.coroutineContext).apply {
            this.density = density
        }.build()
    }
    val filePath = remember(mainBanner) {
        runCatching { Url(mainBanner).encodedPath }.getOrNull()
    }
    // The loader is picked by the extension of the URL path
    val fileType = (filePath ?: mainBanner).substringAfterLast('.')
    // Any extension other than "svg" or "xml" goes to the bitmap loader. That includes a path with
    // no dot, where substringAfterLast returns the whole string.
    val imageFlow = remember(mainBanner, config) {
        when (fileType) {
            "svg" -> context.loadSvgResource(mainBanner, config)
            "xml" -> context.loadImageVectorResource(mainBanner, config)
            else -> context.loadImageBitmapResource(mainBanner, config)
        }
    }

    // Looks in the cache that matches the loader for an already decoded result, giving null when
    // none is stored.
    val lastLoadedResource = remember(mainBanner) {
        when (fileType) {
            "svg" -> context.loadCachedResourceOrNull(mainBanner, context.svgCache)
            "xml" -> context.loadCachedResourceOrNull(mainBanner, context.imageVectorCache)
            else -> context.loadCachedResourceOrNull(mainBanner, context.imageBitmapCache)
        }
    }

    // A cached result, when present, is the first state, so a banner seen before shows without a
    // loading frame; otherwise the state starts at Loading with zero progress.
    val resourceStream by imageFlow.collectAsState(
        lastLoadedResource ?: Resource.Loading(0F),
        config.coroutineContext
    )

    // Both handlers return a failure, so in the when below getOrNull gives null and the elvis
    // keeps the collected state unchanged.
    val onLoading: @Composable (Float) -> Result<Painter> = {
        Result.failure(PainterFailure())
    }
    val onFailure: @Composable (Throwable) -> Result<Painter> = {
        Result.failure(PainterFailure())
    }

    val resource=when(resourceStream){
        is Resource.Loading ->{
            onLoading((resourceStream as Resource.Loading).progress)
                .getOrNull()
                ?.let { Resource.Success(it) }
                ?:resourceStream
        }
        is Resource.Success ->{
            resourceStream
        }
        is Resource.Failure -> {
            onFailure((resourceStream as Resource.Failure).exception)
                .getOrNull()
                ?.let { Resource.Success(it) }
                ?: resourceStream
        }
    }

    // Rewraps the state so a Success carries a Painter, while progress, source and exception pass
    // through as they are.
    val resource2 = when (resource) {
        is Resource.Loading -> {
            Resource.Loading(resource.progress,resource.source)
        }
        is Resource.Success -> {
            // Vectors and bitmaps are wrapped in painters remembered per value, so recomposition
            // reuses them. Any other value is cast to Painter, and a value of another type throws
            // ClassCastException.
            val painter = when (val value = resource.value) {
                is ImageVector -> rememberVectorPainter(value)
                is ImageBitmap -> remember(value) {
                    BitmapPainter(
                        value,
                        filterQuality = DrawScope.DefaultFilterQuality
                    )
                }
                else -> remember(value) {
                    value as Painter
                }
            }

            Resource.Success(painter,resource.source)
        }

        is Resource.Failure -> Resource.Failure(resource.exception,resource.source)
    }
    // The padding sits outside the 188 dp height, and clip comes before clickable so the click
    // ripple stays inside the rounded corners.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
            .wrapContentSize()
            .height(188.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onBannerClicked),
        contentAlignment = Alignment.TopStart
    ) {
        // A spinner while loading, the placeholder image on failure.
        KamelImage(
            resource2,
            contentDescription = "",
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(8.dp)),
            onLoading = mainBannerImageLoading,
            onFailure = mainBannerImageFailure,
        )
    }
}
