package com.ixsanex.modern.features.settings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

/**
 * Same 82 by 9 dp size and accent colour as medalsDragHandle. The two are separate values, so a
 * change to one does not reach the other.
 */
internal val upgradeDragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(
            width = 82.dp,
            height = 9.dp,
            color = AppInfoManager.accentColor
        )
    }

/**
 * All seven field labels use the same colour and body14 style, so changing the look of one means
 * changing each of them.
 */
internal val firstNameLabel: @Composable () -> Unit =
    {
        Text(
            text = stringResource(SharedRes.strings.f_name),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

internal val lastNameLabel: @Composable () -> Unit =
    {
        Text(
            text = stringResource(SharedRes.strings.l_name),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

internal val dateOfBirthLabel: @Composable () -> Unit =
    {
        Text(
            text = stringResource(SharedRes.strings.date_of_birth),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

internal val idLabel: @Composable () -> Unit = {
        Text(text = stringResource(SharedRes.strings.id), color = AppColors().moreButtonsD3D3D3, style = AppTypography().body14)
    }

internal val phoneNumberLabel: @Composable () -> Unit = {
        Text(text = stringResource(SharedRes.strings.phone_number), color = AppColors().moreButtonsD3D3D3, style = AppTypography().body14)
    }

internal val postalCodeLabel: @Composable () -> Unit = {
        Text(text = stringResource(SharedRes.strings.postal_code), color = AppColors().moreButtonsD3D3D3, style = AppTypography().body14)
    }

internal val addressLabel: @Composable () -> Unit = {
        Text(text = stringResource(SharedRes.strings.address), color = AppColors().moreButtonsD3D3D3, style = AppTypography().body14)
    }

/**
 * The only bold label here, on the larger title16 style, which sets the register button apart from
 * the picture buttons.
 */
internal val registerRequestButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.register_the_request), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().white, style = AppTypography().title16.copy(fontWeight = FontWeight.Bold))
    }

/**
 * Picture buttons use dark text while their remove counterparts use white. Keep each pick and
 * remove pair consistent when adding another document picture.
 */
internal val idCardPictureButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.picture_of_id_card), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().black201F20, style = AppTypography().body12)
    }

/**
 * Shares the 15 dp side padding and body12 with the picture buttons, differing only in text
 * colour.
 */
internal val removeIdCardPictureButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.remove_id_card_picture), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().white, style = AppTypography().body12)
    }

internal val shenaPictureButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.picture_of_shena), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().black201F20, style = AppTypography().body12)
    }

internal val removeShenaPictureButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.remove_shena_picture), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().white, style = AppTypography().body12)
    }
