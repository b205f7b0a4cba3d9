/*
 * Shows a modal alert dialog with a centered poster image, the caller's rolls text and one
 * accent-colored acknowledgement button. The button, a tap outside and a dismiss request all call
 * the same onDismissDialog callback. The dialog keeps no state of its own apart from its scroll
 * position, so it closes only when the caller stops composing it.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

@Composable
fun DialogAddNewProductRolls(
    rolls : String,
    onDismissDialog: () -> Unit,
) {
    // The title slot is left empty so the body starts with the image. The body column scrolls
    // vertically, so long rolls text can still be reached inside the dialog's limited height.
    AlertDialog(
        containerColor = AppColors().white,
        onDismissRequest = onDismissDialog,
        confirmButton = {
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // The click only forwards to onDismissDialog. Zero content padding leaves the
                // button's inner spacing to the label composable.
                Button(
                    onClick = {
                        onDismissDialog()
                    },
                    modifier = Modifier
                        .padding(top = 16.dp),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppInfoManager.accentColor,
                    ),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    // The label comes from the shared resource strings, so it follows the device
                    // locale.
                    ProductButtonText(stringResource(SharedRes.strings.got_it))
                }
            }
        },
        title = {
        },
        text = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This full-width Box centers the image, while the surrounding column keeps the
                // text start-aligned.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The image is decorative, so a null contentDescription lets accessibility
                    // services skip it.
                    Image(
                        painter = get(SharedRes.images.ic_note_poster),
                        contentDescription = null,
                    )
                }
                // The rolls text is shown as given. An empty string leaves only the image above
                // the button.
                Text(
                    text = rolls,
                    modifier =
                        Modifier
                            .padding(top = 14.dp),
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body12,
                )
            }
        },
        properties =
            DialogProperties(
                dismissOnClickOutside = true,
            ),
    )
}
