/*
 * Draws the card screen's top bar, with a bold title at the start and a round white back button at
 * the end of a full-width row. Tapping the button calls onBackPressed directly. The arrow's
 * direction comes from two flips: the icon's own auto-mirroring and a language-based horizontal
 * flip.
 */
package com.ixsanex.modern.features.card.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.resources.appLang
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

@Composable
fun CardToolbar( title:String,onBackPressed: () -> Unit) {

    // SpaceBetween pushes the title and the button to opposite edges. There is no bottom padding,
    // so the space below the bar is left to the caller.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {
        Text(
            title, color = AppColors().title6E6E6E, style = AppTypography().title16
                .copy(fontWeight = FontWeight.Bold)
        )
        // The white circle comes from background's own shape. Clip follows background, so it
        // shapes only what is drawn after it, such as the icon and the press indication.
        IconButton(
            onClick = onBackPressed,
            modifier = Modifier.size(40.dp).background(Color.White, shape = CircleShape)
                .clip(shape = CircleShape)
                .graphicsLayer {
                    // Mirror the back icon horizontally for English
                    if (appLang == "en") scaleX = -1f
                }


        ) {
            // With contentDescription null, accessibility services get no label for this button.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)


        }



    }

}
