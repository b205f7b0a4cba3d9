package com.ixsanex.modern.features.auth.signup.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

/**
 * Each member is a val in an object, so it is created once and every caller gets the same lambda
 * instance on each recomposition instead of a new one.
 */
// Named apart from the class the Compose compiler makes for the composable file beside it (same JVM name otherwise).
object ComposableSingletonsSignUpElement {

    internal val `lambda-1`: @Composable () -> Unit = {
        Image(
            painter = SharedRes.images.ic_arrow_left.get(),
            contentDescription = ""
        )
    }

    /**
     * Labels and icons come in pairs: this label goes with the icon in lambda-3, lambda-4 with
     * lambda-5, and so on.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.username),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    /**
     * SrcIn keeps only the icon's opaque shape and fills it with the accent color, so the
     * drawable's own colors never show. lambda-5, lambda-7 and lambda-9 tint the same way.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        Image(
            painter = SharedRes.images.ic_user.get(),
            contentDescription = "",
            colorFilter = ColorFilter.tint(
                color = AppInfoManager.accentColor,
                blendMode = BlendMode.SrcIn
            )

        )
    }

    internal val `lambda-4`: @Composable () -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.phone_number),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    internal val `lambda-5`: @Composable () -> Unit = {
        Image(
            painter = SharedRes.images.ic_phone.get(),
            contentDescription = "",
            colorFilter = ColorFilter.tint(
                color = AppInfoManager.accentColor,
                blendMode = BlendMode.SrcIn
            )

        )
    }

    internal val `lambda-6`: @Composable () -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.enter_your_password),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    internal val `lambda-7`: @Composable () -> Unit = {
        Image(
            painter = SharedRes.images.ic_lock.get(),
            contentDescription = "",
            colorFilter = ColorFilter.tint(
                color = AppInfoManager.accentColor,
                blendMode = BlendMode.SrcIn
            )

        )
    }

    /**
     * Same string and icon as lambda-6 and lambda-7, so both password fields show an identical
     * label and lock icon.
     */
    internal val `lambda-8`: @Composable () -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.enter_your_password),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    internal val `lambda-9`: @Composable () -> Unit = {
        Image(
            painter = SharedRes.images.ic_lock.get(),
            contentDescription = "",
            colorFilter = ColorFilter.tint(
                color = AppInfoManager.accentColor,
                blendMode = BlendMode.SrcIn
            )

        )
    }

    // Button content
    internal val `lambda-10`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.sign_up),
            color = AppColors().white,
            style = AppTypography().headline20
        )
    }
}
