/*
 * Supplies ready-made composable pieces for a bottom sheet that offers to change the avatar or the
 * cover: a drag handle and two button labels. Each lambda is held in a val of one object, so it is
 * built once and every read returns that same instance.
 */
package com.ixsanex.modern.features.profile.ui.editProfile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

object `ComposableSingletons$ChooseEditeAvatarOrCoverBottomSheetKt` {

    /**
     * The opt-in is needed because BottomSheetDefaults belongs to Material3's experimental API;
     * the handle is drawn 82dp wide and 9dp tall.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    internal val avatarOrCoverDragHandle: @Composable () -> Unit = { BottomSheetDefaults.DragHandle(width = 82.dp, height = 9.dp, color = Color(0xFF54565A)) }

    /**
     * The RowScope receiver lets this label fill a Row-scoped content slot, the shape a Material3
     * Button's content takes; 8dp of padding on each side widens it by 16dp.
     */
    internal val changeAvatarButtonLabel: @Composable RowScope.() -> Unit =  {
        Text(
            text = stringResource(SharedRes.strings.change_avatar),
            modifier = Modifier.padding(start = 8.dp, end = 8.dp), color = AppColors().black201F20, style = AppTypography().title16
        )
    }

    internal val changeCoverButtonLabel: @Composable RowScope.() -> Unit =  {
        Text(
            text = stringResource(SharedRes.strings.change_cover),
            modifier = Modifier.padding(start = 8.dp, end = 8.dp), color = AppColors().white, style = AppTypography().title16
        )
    }
}
