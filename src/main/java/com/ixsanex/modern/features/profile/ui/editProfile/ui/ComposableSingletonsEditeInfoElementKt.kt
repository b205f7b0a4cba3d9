/*
 * Supplies the labels and icons for an edit-profile info form, plus the text of its state, save
 * and cancel buttons. Field labels share one color and the body14 style. Social-network icons are
 * tinted with the app's accent color. Button labels take a RowScope receiver and use title16. Each
 * lambda lives in a val of one object, so it is built once and the same instance comes back on
 * every read. Text is resolved through stringResource at composition, so it follows the current
 * locale.
 */
package com.ixsanex.modern.features.profile.ui.editProfile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

object `ComposableSingletons$EditeInfoElementKt` {

    /**
     * Plain () -> Unit labels carry no scope receiver, so they fit an unscoped composable slot
     * such as a text field's label parameter.
     */
    internal val editInfoFirstNameLabel: @Composable () -> Unit =  {
        Text(
            text = stringResource(SharedRes.strings.f_name),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    internal val editInfoLastNameLabel: @Composable () -> Unit =  {
        Text(
            text = stringResource(SharedRes.strings.l_name),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    internal val editInfoEmailLabel: @Composable () -> Unit =  {
        Text(
            text = stringResource(SharedRes.strings.email),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    internal val editInfoPhoneLabel: @Composable () -> Unit =  {
        Text(
            text = stringResource(SharedRes.strings.phone_number),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    internal val editInfoBioLabel: @Composable () -> Unit =  {
        Text(
            text = stringResource(SharedRes.strings.bio),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    /**
     * Padding of 4dp on each side adds 8dp to this label's width, less than the 24dp the save and
     * cancel labels get from 12dp a side.
     */
    internal val editInfoStateButtonLabel: @Composable RowScope.() -> Unit =  {
        Text(
            text = stringResource(SharedRes.strings.living_state),
            modifier = Modifier.padding(start = 4.dp, end = 4.dp), color = AppColors().white, style = AppTypography().title16
        )
    }

    internal val editInfoTwitterLabel: @Composable () -> Unit =  {
        Text(
            text = stringResource(SharedRes.strings.twitter),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    /**
     * ColorFilter.tint with BlendMode.SrcIn keeps the image's alpha shape and paints its visible
     * pixels in AppInfoManager.accentColor, so the icon's own colors do not show. The accent is
     * read whenever the icon composes. The painter comes from the project's get helper rather than
     * painterResource.
     */
    internal val editInfoXIcon: @Composable () -> Unit =  {
        Image(
            painter = get(image = SharedRes.images.ic_x),
            contentDescription = "",
            modifier = Modifier,
            colorFilter = ColorFilter.tint(AppInfoManager.accentColor, blendMode = BlendMode.SrcIn)
        )
    }

    internal val editInfoTelegramLabel: @Composable () -> Unit =  {
        Text(
            text = stringResource(SharedRes.strings.telegram),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    /**
     * Uses the same accent tint as the X icon, so this mark follows the accent color as well.
     */
    internal val editInfoTelegramIcon: @Composable () -> Unit =  {
        Image(
            painter = get(image = SharedRes.images.ic_telegram),
            contentDescription = "",
            modifier = Modifier,
            colorFilter = ColorFilter.tint(AppInfoManager.accentColor, blendMode = BlendMode.SrcIn)
        )
    }

    internal val editInfoInstagramLabel: @Composable () -> Unit =  {
        Text(
            text = stringResource(SharedRes.strings.instagram),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    internal val editInfoYoutubeLabel: @Composable () -> Unit =  {
        Text(
            text = stringResource(SharedRes.strings.youtube),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    /**
     * Tinted the same way as the other icons, so a change to the accent color recolors every
     * social icon here together.
     */
    internal val editInfoInstagramIcon: @Composable () -> Unit =  {
        Image(
            painter = get(image = SharedRes.images.ic_instagram),
            contentDescription = "",
            modifier = Modifier,
            colorFilter = ColorFilter.tint(AppInfoManager.accentColor, blendMode = BlendMode.SrcIn)
        )
    }

    internal val editInfoAparatLabel: @Composable () -> Unit =  {
        Text(
            text = stringResource(SharedRes.strings.aparat),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    internal val editInfoAparatIcon: @Composable () -> Unit =  {
        Image(
            painter = get(image = SharedRes.images.ic_aparat),
            contentDescription = "",
            modifier = Modifier,
            colorFilter = ColorFilter.tint(AppInfoManager.accentColor, blendMode = BlendMode.SrcIn)
        )
    }

    /**
     * A 12dp padding on each side widens the label by 24dp. Save uses white text, while cancel
     * below uses AppColors().black201F20.
     */
    internal val editInfoSaveButtonLabel: @Composable RowScope.() -> Unit =  {
        Text(
            text = stringResource(SharedRes.strings.save),
            modifier = Modifier.padding(start = 12.dp, end = 12.dp), color = AppColors().white, style = AppTypography().title16
        )
    }

    internal val editInfoCancelButtonLabel: @Composable RowScope.() -> Unit =  {
        Text(
            text = stringResource(SharedRes.strings.cancel),
            modifier = Modifier.padding(start = 12.dp, end = 12.dp), color = AppColors().black201F20, style = AppTypography().title16
        )
    }
}
