/*
 * Shows a profile header for editing: a cover picture, a curved backdrop image and a circular
 * avatar with a small plus button, all stacked in one full-size box tinted with the app accent
 * colour. For each picture, a bitmap the user has just picked wins over the stored image string,
 * which is only loaded from the network while the matching bitmap is null. The caller owns that
 * state: the plus button only reports the tap through onAvatarChanges, and the caller must pass
 * the new bitmap back for it to show. A separate canvas composable draws a V-shaped black stroke.
 */
package com.ixsanex.modern.features.profile.ui.editProfile.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.themes.AppColors
import dev.icerock.moko.resources.compose.painterResource
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

/**
 * Children of the outer Box paint in order, each over the earlier ones: cover, curved backdrop, a
 * 200dp white strip at the bottom, then the avatar column on top.
 */
@Composable
fun AvatarAndCoverElement(
    currentAvatar: String,
    currentCover: String,
    changedAvatar: ImageBitmap?,
    changedCover: ImageBitmap?,
    onAvatarChanges: () -> Unit

) {

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppInfoManager.accentColor)
    ) {


        // The cover area is 210dp tall and the avatar column starts 80dp from the top, so the
        // avatar's upper 130dp sits over the cover.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(210.dp)
                .background(Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            if (changedCover == null) {
                // The stored cover string is handed to the async loader as its data and cropped to
                // fill; unlike the avatar, no failure content is given here.
                KamelImage(
                    resource = asyncPainterResource(data = "${currentCover}"),
                    contentDescription = "",
                    contentScale = ContentScale.Crop, // Scale the image to fill the container and crop excess
                    onLoading = `ComposableSingletons$EditeAvatarAndCoverElementKt`.coverImageLoading
                )
            } else {
                // fillMaxSize makes the picked bitmap span the whole 210dp area before cropping.
                Image(
                    bitmap = changedCover,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }


        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(1.2f)
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.BottomCenter
        ) {
            Image(
                painter = painterResource(SharedRes.images.curved_background_profile),
                contentDescription = "",
                modifier = Modifier.fillMaxSize()

            )
        }
        // Laid after the backdrop image, this white strip covers the lower 200dp of it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .background(AppColors().white)
                .align(Alignment.BottomCenter)
        )
        // 80.dp*1 is simply 80dp. Start alignment keeps the plus button at the column's left edge.
        // The button is placed under the 140dp avatar, then shifted by x=20dp and y=-25dp, so it
        // spans 20 to 48dp across and its top 25dp overlap the avatar's bottom.
        Column(
            modifier = Modifier
                .offset(
                    y = 80.dp*1
                )
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // A fixed 140dp circle with a 2dp white ring holds whichever avatar picture is chosen
            // below.
            Box(
                modifier = Modifier
                    .size(140.dp)
                    .border(
                        width = 2.dp,
                        color = AppColors().white,
                        shape = CircleShape
                    )
                    .clip(CircleShape)  // Cuts the image into a circular shape
                    .background(Color.Transparent),
                contentAlignment = Alignment.Center
            ) {


                // A null changedAvatar means nothing new has been picked yet, so the stored avatar
                // string is loaded instead.
                if (changedAvatar == null) {

                    KamelImage(
                        resource = asyncPainterResource(data = "${currentAvatar}"),
                        contentDescription = "",
                        contentScale = ContentScale.Crop, // Scale the image to fill the container and crop excess
                        onLoading = `ComposableSingletons$EditeAvatarAndCoverElementKt`.avatarImageLoading,
                        onFailure = `ComposableSingletons$EditeAvatarAndCoverElementKt`.avatarImageFailure
                    )
                } else {
                    // At 135dp the picked bitmap is 5dp narrower than the 140dp circle, leaving
                    // about 2.5dp on each side inside the ring.
                    Image(
                        bitmap = changedAvatar,
                        contentDescription = null,
                        modifier = Modifier
                            .size(135.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // Small button overlapping the lower edge of the avatar
            Box(
                modifier = Modifier
                    .offset(x = 20.dp, y = -25.dp)
                    .size(28.dp)
                    .clip(CircleShape)
                    .border(2.dp, AppColors().white, CircleShape)
                    .background(AppInfoManager.accentColor)
                    .clickable {
                        // Only this 28dp button raises the callback; neither picture has a click
                        // handler of its own.
                        onAvatarChanges()
                    },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(SharedRes.images.ic_plus),
                    contentDescription = "",

                    )
            }
        }

    }


}

@Composable
fun CurvedLine(modifier: Modifier) {
    // The canvas is always 200dp high and full width, so size below is that area in pixels.
    Canvas(
        modifier = Modifier
            .height(200.dp)
            .fillMaxWidth()
    ) {
        val width = size.width
        val height = size.height

        // With a 1000px wide canvas, the path runs from (0,0) down to (150, height/2), since
        // 1000*0.5*0.3 is 150, and back up to (1000,0); the 20px black stroke then draws it as an
        // open V.
        val path = Path().apply {
            // Start from the top-left corner
            moveTo(0f, 0f)

            // Draw a line down to a point left of the middle
            lineTo(width * 0.5f * 0.3f, height * 0.5f)

            // Draw the line to the top-right corner
            lineTo(width, 0f)
        }

        // Draw the path with the specified stroke width
        drawPath(
            path = path,
            color = Color.Black,
            style = Stroke(width = 20f)
        )
    }
}
