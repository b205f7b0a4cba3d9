/*
 * Draws one downloadable file of a lesson as a rounded grey row: a file icon, the file name and a
 * round download button. The row only reports the tap through onDownloadClicked, which takes no
 * argument, so the caller must close over the file it passed in.
 */
package com.ixsanex.modern.features.product.tabs.headlines.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.features.product.networking.model.ProductArticlesModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource

/**
 * One file of a lesson: its name in a grey panel and a download button that hands the file to
 * onDownloadClicked.
 */
@Composable
fun IxsaNexArticleDocument(
    file: ProductArticlesModel.Data.Item.Lesson.Links,
    onDownloadClicked: () -> Unit
) {
    // Modifier order matters here: the first padding is outside the clip and acts as a 4 dp gap
    // between rows. The clip and the grey background then form the panel, and the last padding
    // keeps the content 4 dp inside its edge.
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp, bottom = 4.dp)
            .clip(RoundedCornerShape(8.dp)).background(AppColors().grayF0F0F0).padding(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(SharedRes.images.ic_files), contentDescription = "")
        // weight(1f) gives the name all the width left after the two icons, so a long name is cut
        // with an ellipsis instead of pushing the button out of the row.
        Text(
            text = file.name.toString(),
            color = AppColors().black201F20,
            style = AppTypography().body14,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f).padding(start = 6.dp, end = 6.dp)
        )
        // The button is fixed at 40 dp with a white circle behind the icon, so it stands out from
        // the grey panel.
        IconButton(
            onClick = onDownloadClicked,
            modifier = Modifier.size(40.dp).background(Color.White, CircleShape).clip(CircleShape)
        ) {
            Image(painter = painterResource(SharedRes.images.ic_download), contentDescription = "")
        }
    }
}
