/*
 * Renders the profile screen for a user who is not signed in: an accent-colored backdrop, a curved
 * panel filling the bottom 70% with two headings and a login button, and a circular avatar over
 * the panel. The only input is the login callback, which the button invokes. The avatar loads an
 * image asynchronously and falls back to a bundled drawing if loading fails.
 */
package com.ixsanex.modern.features.profile.ui.profile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

/**
 * Holds no state. Each recomposition rebuilds the layout from theme values, and navigation is left
 * to the caller.
 */
@Composable
fun GuestUserScreen(
    onNavigateToLogin: () -> Unit,

    ) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppInfoManager.accentColor)
    ) {
        // Takes 70% of the parent height, pinned to the bottom. On an 800dp-tall screen it spans
        // 240dp to 800dp, so the accent backdrop shows in the top 240dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.7f)
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.Center
        ) {
            // Drawn first so that the column below is layered over the curved image, which
            // stretches to fill the panel.
            Image(
                painter = painterResource(SharedRes.images.curved_background_profile),
                "",
                modifier = Modifier.fillMaxSize()
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    stringResource(SharedRes.strings.guest_user),
                    color = AppColors().black,
                    style = AppTypography().title16.copy(fontWeight = FontWeight.SemiBold)
                )

                Text(
                    stringResource(SharedRes.strings.create_account),
                    color = AppColors().black,
                    style = AppTypography().title16.copy(fontWeight = FontWeight.SemiBold)
                )

                // Padding comes after the fixed 100×50dp size, so the 16dp top gap is taken from
                // that height and the button surface is 100×34dp.
                Button(
                    onClick = onNavigateToLogin,
                    modifier = Modifier
                        .size(width = 100.dp, height = 50.dp)
                        .padding(top = 16.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
                    content = {
                        Text("Login", color = AppColors().white)
                    }
                )
            }
        }
        // Declared last, so it draws above the panel. The 180dp offset places the 140dp circle
        // between 180dp and 320dp, which on the 800dp example straddles the panel's top edge at
        // 240dp.
        Box(
            modifier = Modifier
                .offset(y = 180.dp)
                .size(140.dp)
                .border(2.dp, AppColors().white, CircleShape)
                .clip(CircleShape)
                .background(Color.Transparent)
                .align(Alignment.TopCenter)
        ) {
            // Shows a spinner while loading and the bundled image if loading fails. The fetched
            // picture appears only after a successful load.
            KamelImage(
                resource = asyncPainterResource(""),
                contentDescription = "",
                modifier = Modifier.size(135.dp),
                onLoading = { CircularProgressIndicator() },
                onFailure = {
                    Image(
                        modifier = Modifier.size(120.dp),
                        painter = painterResource(SharedRes.images.man),
                        contentDescription = ""
                    )
                },
            )
        }


    }
}
