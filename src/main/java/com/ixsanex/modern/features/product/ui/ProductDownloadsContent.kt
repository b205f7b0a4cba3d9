/*
 * Holds the building blocks of the product download sheet: the sheet's drag handle, a one-line
 * product-name panel and a one-line file panel for each ProductModel.Download. Each panel is a
 * full-width row whose text takes the row's width through weight, so the text, not the row,
 * decides where the ellipsis falls.
 */
package com.ixsanex.modern.features.product.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.themes.AppTypography

/**
 * Drag handle of the product sheets: the grey 82 x 9 dp bar held by
 * DragHandleBody.
 */
@Composable
fun PrimaryPPoint() {
    // Invokes the shared DragHandleBody object, so this handle matches the other sheets that use
    // it.
    DragHandleBody()
}

/**
 * The product name panel of a download card, one line, ending in an ellipsis when too long.
 */
@Composable
fun ProductNameContent(name: String) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The weight gives the text the whole row width, and the 8 dp padding sits inside that
        // share, so an ellipsis ends 8 dp before the row's edge.
        Text(
            text = name,
            style = AppTypography().titleRegular,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f).padding(8.dp)
        )
    }
}

/**
 * The file panel of a download card: the download's link, kept to one line so every card has the
 * same height.
 */
@Composable
fun DownloadFileContent(downloads: ProductModel.Download) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Shown in titleBold, heavier than the name panel's titleRegular, so the file line stands
        // out on the card.
        Text(
            text = downloads.file.toString(),
            style = AppTypography().titleBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f).padding(8.dp)
        )
    }
}
