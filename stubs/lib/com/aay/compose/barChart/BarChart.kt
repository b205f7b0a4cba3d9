// Stand-in for the unserved AAY-chart library (io.github.thechance101:chart): only what the app calls.
package com.aay.compose.barChart

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.aay.compose.barChart.model.BarParameters
import kotlin.math.ceil
import kotlin.math.max

/**
 * Grouped bar chart: one group per [xAxisData] entry, one bar per series of [chartParameters] in each group, a legend
 * above, [yAxisRange] grid steps from 0 to the largest value, and the labels in [xAxisStyle]/[yAxisStyle].
 */
@Composable
fun BarChart(
    chartParameters: List<BarParameters>,
    gridColor: Color = Color.DarkGray,
    xAxisData: List<String>,
    isShowGrid: Boolean = true,
    animateChart: Boolean = true,
    showGridWithSpacer: Boolean = true,
    yAxisStyle: TextStyle = TextStyle(color = Color.Gray),
    xAxisStyle: TextStyle = TextStyle(color = Color.Gray),
    yAxisRange: Int = 6,
    barWidth: Dp = 30.dp,
    spaceBetweenBars: Dp = 10.dp,
    modifier: Modifier = Modifier,
) {
    val measurer = rememberTextMeasurer()
    val progress = remember { Animatable(if (animateChart) 0f else 1f) }
    LaunchedEffect(chartParameters) { if (animateChart) progress.animateTo(1f, tween(800)) }
    val steps = max(1, yAxisRange)
    val maxValue = chartParameters.flatMap { it.data }.maxOrNull()?.takeIf { it > 0 } ?: 1.0
    // The top grid line is a round number of one step above or at the largest value.
    val stepValue = ceil(maxValue / steps).coerceAtLeast(1.0)
    Canvas(modifier.fillMaxSize()) {
        val legend = chartParameters.map { measurer.measure(it.dataName, xAxisStyle) }
        val legendHeight = (legend.maxOfOrNull { it.size.height } ?: 0) + 8.dp.toPx()
        var legendX = 0f
        chartParameters.forEachIndexed { i, series ->
            drawCircle(series.barColor, 5.dp.toPx(), Offset(legendX + 5.dp.toPx(), legend[i].size.height / 2f))
            drawText(legend[i], topLeft = Offset(legendX + 14.dp.toPx(), 0f))
            legendX += 14.dp.toPx() + legend[i].size.width + 16.dp.toPx()
        }
        val yLabels = (0..steps).map { measurer.measure(formatValue(it * stepValue), yAxisStyle) }
        val left = (yLabels.maxOfOrNull { it.size.width } ?: 0) + 6.dp.toPx()
        val xLabelHeight = xAxisData.maxOfOrNull { measurer.measure(it, xAxisStyle).size.height } ?: 0
        val bottom = size.height - xLabelHeight - 6.dp.toPx()
        val top = legendHeight + (yLabels.firstOrNull()?.size?.height ?: 0) / 2f
        val chartHeight = bottom - top
        (0..steps).forEach { i ->
            val y = bottom - chartHeight * i / steps
            drawText(yLabels[i], topLeft = Offset(0f, y - yLabels[i].size.height / 2f))
            if (isShowGrid) drawLine(
                gridColor, Offset(left, y), Offset(size.width, y), 1.dp.toPx(),
                pathEffect = if (showGridWithSpacer) PathEffect.dashPathEffect(floatArrayOf(8f, 8f)) else null,
            )
        }
        val groups = max(xAxisData.size, chartParameters.maxOfOrNull { it.data.size } ?: 0)
        if (groups == 0) return@Canvas
        val groupWidth = (size.width - left) / groups
        val bars = chartParameters.size
        val barPx = barWidth.toPx().coerceAtMost(groupWidth / max(1, bars))
        val gapPx = spaceBetweenBars.toPx().coerceAtMost((groupWidth - barPx * bars).coerceAtLeast(0f) / max(1, bars))
        val usedWidth = barPx * bars + gapPx * (bars - 1)
        (0 until groups).forEach { g ->
            val groupStart = left + g * groupWidth + (groupWidth - usedWidth) / 2f
            chartParameters.forEachIndexed { b, series ->
                val value = series.data.getOrNull(g) ?: 0.0
                val height = (chartHeight * (value / (stepValue * steps)) * progress.value).toFloat()
                drawRect(series.barColor, Offset(groupStart + b * (barPx + gapPx), bottom - height), Size(barPx, height))
            }
            xAxisData.getOrNull(g)?.let { label ->
                val text = measurer.measure(label, xAxisStyle)
                drawText(text, topLeft = Offset(left + g * groupWidth + (groupWidth - text.size.width) / 2f, bottom + 6.dp.toPx()))
            }
        }
    }
}

/** Axis value text: whole numbers without decimals, larger ones shortened with K/M. */
private fun formatValue(value: Double): String = when {
    value >= 1_000_000 -> "${trim(value / 1_000_000)}M"
    value >= 1_000 -> "${trim(value / 1_000)}K"
    else -> trim(value)
}

private fun trim(value: Double): String =
    if (value % 1.0 == 0.0) value.toLong().toString() else ((value * 10).toLong() / 10.0).toString()
