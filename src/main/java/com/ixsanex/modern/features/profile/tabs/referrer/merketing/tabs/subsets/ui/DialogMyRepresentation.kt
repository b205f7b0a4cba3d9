/*
 * Shows a modal dialog with an image loaded asynchronously from a string source and a centered
 * caption beneath it. The dialog has no buttons, so it closes only through onDismissDialog, which
 * runs on a back press or a tap outside. The caller must then stop composing it, because the
 * dialog stays on screen for as long as it is composed.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.subsets.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

/**
 * Holds no state of its own. Both strings are shown as given, and onDismissDialog is the only way
 * the dialog reports that it should close.
 */
@Composable
fun DialogMyRepresentation(
    representationImage : String,
    representationTitle : String,
    onDismissDialog : () -> Unit
){
    // An empty confirmButton and title leave only the text slot, so the whole dialog body is the
    // image followed by the caption.
    AlertDialog(
        onDismissRequest = onDismissDialog,
        containerColor = AppColors().white,
        confirmButton = {},
        title = {},
        text = {

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {

                // Fixing the box at full width and 180 dp tall keeps the dialog the same size
                // while the loading indicator is swapped for the image or the placeholder.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(180.dp)
                        .padding(
                            start = 8.dp,
                            top = 4.dp,
                            end = 8.dp,
                            bottom = 4.dp
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // A progress ring while loading, the placeholder avatar if it fails.
                    KamelImage(
                        resource = asyncPainterResource(
                            data = representationImage
                        ),
                        contentDescription = "",
                        onLoading = ComposableSingletonsDialogMyRepresentationKt.imageLoadingProgress,
                        onFailure = ComposableSingletonsDialogMyRepresentationKt.imageFailurePlaceholder,
                    )
                }

                // Filling the width and using TextAlign.Center centers the caption under the
                // image, even though the column aligns its children to the start.
                Text(
                    text = representationTitle,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    color = AppColors().title6E6E6E,
                    textAlign = TextAlign.Center,
                    style = AppTypography().title16
                )
            }
        },
        properties = DialogProperties(dismissOnClickOutside = true),
    )

}
