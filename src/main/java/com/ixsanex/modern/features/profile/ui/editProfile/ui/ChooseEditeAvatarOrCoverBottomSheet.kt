/*
 * Shows a modal bottom sheet with two full-width buttons: one changes the profile avatar and one
 * changes the cover. Button taps and dismissal go straight to the caller's callbacks, and the
 * sheet keeps no state beyond its own sheet state. The drag handle and both button labels come
 * from shared composable values on a singleton object, so their text and look are set there rather
 * than here.
 */
package com.ixsanex.modern.features.profile.ui.editProfile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.themes.AppColors

/**
 * Lets the user pick which picture to replace. The sheet only reports the choice; the caller opens
 * the gallery and closes the sheet once the image is stored.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetChooseEditeAvatarOrCover(
    onDialogDismiss: () -> Unit,
    onChangeAvatarClicked: () -> Unit,
    onChangeCoverClicked: () -> Unit
) {
    // Passing true skips the partially expanded stop, so the sheet opens fully. Swiping it away or
    // tapping outside it calls onDialogDismiss.
    ModalBottomSheet(
        onDismissRequest = { onDialogDismiss() },
        sheetState = rememberModalBottomSheetState(true),
        containerColor = AppColors().white,
        dragHandle = `ComposableSingletons$ChooseEditeAvatarOrCoverBottomSheetKt`.avatarOrCoverDragHandle
    ) {
        // Uses 24 dp on the sides, 12 dp above, 32 dp below and 12 dp between the buttons.
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The avatar label is dark, so its button takes the light grey used for secondary
            // buttons; the white cover label sits on the accent colour.
            Button(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(AppColors().moreButtonsD3D3D3),
                onClick = { onChangeAvatarClicked() },
                content = `ComposableSingletons$ChooseEditeAvatarOrCoverBottomSheetKt`.changeAvatarButtonLabel
            )
            // Neither button closes the sheet by itself; it stays until the caller stops showing
            // it.
            Button(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(AppInfoManager.accentColor),
                onClick = { onChangeCoverClicked() },
                content = `ComposableSingletons$ChooseEditeAvatarOrCoverBottomSheetKt`.changeCoverButtonLabel
            )
        }
    }
}
