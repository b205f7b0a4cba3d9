/*
 * Holds five composable lambdas as read-only fields, for avatar loading and failure slots, a
 * button label and two toolbar icons, so every read of a field returns the same lambda instance.
 */
package com.ixsanex.modern.features.profile.ui.profile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

// Shared composable lambdas for the user screen (image loading/failure slots, button content, icons).
internal object `ComposableSingletons$UserScreenKt` {

    /**
     * Ignores its Float argument and draws nothing, so the avatar box stays empty while loading.
     */
    internal val userAvatarLoading: @Composable BoxScope.(Float) -> Unit = { _ ->
    }

    /**
     * Ignores the Throwable and shows the placeholder avatar image, whatever error occurred.
     */
    internal val userAvatarFailure: @Composable BoxScope.(Throwable) -> Unit = { _ ->
        Image(
            painter = painterResource(SharedRes.images.ic_avatar_place_holder),
            contentDescription = ""
        )
    }

    /**
     * Has a RowScope receiver, so it fits a Row-based content slot; it shows the complete_it
     * string as white title16 text.
     */
    internal val completeProfileButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.complete_it),
            style = AppTypography().title16,
            color = AppColors().white,
        )
    }

    /**
     * Sets no size or tint, so the image keeps the painter's own size and colors, unlike the edit
     * icon below.
     */
    internal val toolbarSettingsIcon: @Composable () -> Unit = {
        Image(
            painter = get(SharedRes.images.ic_reounded_setting),
            contentDescription = ""
        )
    }

    /**
     * Fixed at 24 dp and tinted with title6E6E6E, so the pen image takes that single color
     * whatever its own colors are.
     */
    internal val toolbarEditProfileIcon: @Composable () -> Unit = {
        Image(
            painter = get(SharedRes.images.ic_pen),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(AppColors().title6E6E6E)
        )
    }
}
