/*
 * Holds fixed composable lambdas for a billing registration bottom sheet: one drag handle, grey
 * body14 field labels, and two white title16 button labels. Each lambda builds new AppColors() and
 * AppTypography() values and reads its text through stringResource from SharedRes, so each must be
 * invoked inside a composition. As vals on an object, each lambda is created once and the same
 * instance is handed to every caller, so none of them captures state.
 */
package com.ixsanex.modern.features.profile.ui.registerBilling

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

object `ComposableSingletons$RegisterBillingBottomSheetKt` {
    /**
     * Drag handle 82 dp wide and 9 dp tall, tinted with the same grey as the field labels. The
     * OptIn covers BottomSheetDefaults, which is experimental Material 3 API.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    internal val billingDragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(
            width = 82.dp,
            height = 9.dp,
            color = AppColors().moreButtonsD3D3D3
        )
    }

    /**
     * Every field label from here on uses the same recipe, moreButtonsD3D3D3 in body14, and
     * differs only in its string key. To restyle all of them, each lambda has to be edited
     * separately, since no shared helper exists.
     */
    internal val billingFirstNameLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.f_name),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    internal val billingLastNameLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.l_name),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    internal val billingCompanyNameLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.company_name_optional),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    /**
     * The RowScope receiver lets this lambda fill a content slot that supplies a RowScope, such as
     * a button's content. The 4 dp on each side adds 8 dp of width, and it uses white title16
     * instead of the grey field style.
     */
    internal val billingStateButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.living_state),
            modifier = Modifier.padding(
                start = 4.dp,
                end = 4.dp
            ),
            color = AppColors().white,
            style = AppTypography().title16
        )
    }

    internal val billingCityLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.living_city),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    internal val billingStreetAndHouseLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.street_name_and_home_code),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    internal val billingBlockNumberLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.block_number),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    internal val billingPostalCodeLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.postal_code),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    internal val billingPhoneLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.phone_number),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    /**
     * Last of the grey field labels; the save label below goes back to the RowScope, white title16
     * form of the state button.
     */
    internal val billingEmailLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.email),
            color = AppColors().moreButtonsD3D3D3,
            style = AppTypography().body14
        )
    }

    /**
     * Same form as billingStateButtonLabel but with 12 dp on each side, which adds 24 dp of width around the save
     * text.
     */
    internal val billingSaveButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.save),
            modifier = Modifier.padding(
                start = 12.dp,
                end = 12.dp
            ),
            color = AppColors().white,
            style = AppTypography().title16
        )
    }
}
