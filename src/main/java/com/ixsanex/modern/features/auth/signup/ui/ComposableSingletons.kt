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

    internal val backArrowIcon: @Composable () -> Unit = {
        Image(
            painter = SharedRes.images.ic_arrow_left.get(),
            contentDescription = ""
        )
    }

    /**
     * Labels and icons come in pairs: this label goes with userIcon, phoneNumberLabel with
     * phoneIcon, and so on.
     */
    internal val userNameLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.username),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    /**
     * SrcIn keeps only the icon's opaque shape and fills it with the accent color, so the
     * drawable's own colors never show. phoneIcon, passwordLockIcon and repeatedPasswordLockIcon
     * tint the same way.
     */
    internal val userIcon: @Composable () -> Unit = {
        Image(
            painter = SharedRes.images.ic_user.get(),
            contentDescription = "",
            colorFilter = ColorFilter.tint(
                color = AppInfoManager.accentColor,
                blendMode = BlendMode.SrcIn
            )

        )
    }

    internal val phoneNumberLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.phone_number),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    internal val phoneIcon: @Composable () -> Unit = {
        Image(
            painter = SharedRes.images.ic_phone.get(),
            contentDescription = "",
            colorFilter = ColorFilter.tint(
                color = AppInfoManager.accentColor,
                blendMode = BlendMode.SrcIn
            )

        )
    }

    internal val passwordLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.enter_your_password),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    internal val passwordLockIcon: @Composable () -> Unit = {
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
     * Same string and icon as passwordLabel and passwordLockIcon, so both password fields show an
     * identical label and lock icon.
     */
    internal val repeatedPasswordLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.enter_your_password),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    internal val repeatedPasswordLockIcon: @Composable () -> Unit = {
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
    internal val signUpButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.sign_up),
            color = AppColors().white,
            style = AppTypography().headline20
        )
    }
}
