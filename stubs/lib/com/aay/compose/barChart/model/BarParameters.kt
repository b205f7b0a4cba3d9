// Stand-in for the unserved AAY-chart library (io.github.thechance101:chart): only what the app calls.
package com.aay.compose.barChart.model

import androidx.compose.ui.graphics.Color

/** One series of the bar chart: its name (shown in the legend), one value per x-axis entry, and its colour. */
data class BarParameters(
    val dataName: String,
    val data: List<Double>,
    val barColor: Color,
)
