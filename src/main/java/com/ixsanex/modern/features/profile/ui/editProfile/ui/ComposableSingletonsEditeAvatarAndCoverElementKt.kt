/*
 * Holds the slot content for avatar and cover images while they load or fail: a determinate
 * progress ring for loading and a placeholder picture for a failed avatar. Each is a val on one
 * object, created once and reused on every read.
 */
package com.ixsanex.modern.features.profile.ui.editProfile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.ixsanex.modern.SharedRes
import dev.icerock.moko.resources.compose.painterResource

object `ComposableSingletons$EditeAvatarAndCoverElementKt` {

    /**
     * The ring fills in proportion to progress, from 0f empty to 1f full, so a progress of 0.25f
     * draws a quarter circle.
     */
    internal val coverImageLoading: @Composable BoxScope.(Float) -> Unit = { progress ->
        CircularProgressIndicator(progress = progress)
    }

    /**
     * Same body as coverImageLoading, kept as a separate instance.
     */
    internal val avatarImageLoading: @Composable BoxScope.(Float) -> Unit =  { progress ->

            CircularProgressIndicator(progress = progress)

    }

    internal val avatarImageFailure: @Composable BoxScope.(Throwable) -> Unit =  { it ->
        Image(
            painter = painterResource(imageResource = SharedRes.images.ic_avatar_place_holder),
            contentDescription = ""
        )
    }
}
