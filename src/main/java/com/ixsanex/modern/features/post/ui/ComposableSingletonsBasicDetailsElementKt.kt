package com.ixsanex.modern.features.post.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.get

import dev.icerock.moko.resources.compose.painterResource

/**
 * Each lambda is an object val, created once and shared rather than rebuilt on every
 * recomposition. Named after its file: the compiler's own `ComposableSingletons$BasicDetailsElementKt`
 * class for BasicDetailsElement.kt would clash with the decompiled name.
 */
internal object ComposableSingletonsBasicDetailsElementKt {
  internal val backArrowIcon: @Composable () -> Unit =  { 
    Image(
      painter = SharedRes.images.ic_arrow_left.get(),
      contentDescription = "",
    )
  }

  internal val shoppingCartIcon: @Composable () -> Unit =  { 
    Image(
      painter = SharedRes.images.ic_reounded_shopping_cart.get(),
      contentDescription = "",
    )
  }

  /**
   * Progress is passed straight to the indicator.
   */
  internal val imageLoadingIndicator: @Composable BoxScope.(Float) -> Unit =  { progress ->
    CircularProgressIndicator(progress)
  }

  /**
   * Shows the avatar placeholder instead; the error itself is ignored.
   */
  internal val imageFailurePlaceholder: @Composable BoxScope.(Throwable) -> Unit =  { error ->
    Image(
      painter = painterResource(SharedRes.images.ic_avatar_place_holder),
      contentDescription = "",
    )
  }
}
