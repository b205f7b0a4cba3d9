/*
 * Emits a content-less Layout whose measure policy writes the incoming maximum constraints into
 * remembered state, then returns that state's value. The value is read during composition and
 * written during measurement, so the caller gets the real size on a later recomposition.
 */
package com.ixsanex.modern.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

// Returns the maximum size available to this layout; (-1, -1) until it has been measured.
@Composable
fun ScreenSize(): Size {
    // Remembered so the measured size survives recompositions.
    val screenSize = remember { mutableStateOf(Size(-1f,-1f)) }
    val measurePolicy = remember {
        object: MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                val width = constraints.maxWidth
                val height = constraints.maxHeight
                screenSize.value = Size(width.toFloat(), height.toFloat())
                println("Width: $width, height: $height")

                // Each child gets the full constraints, but the list is empty because Layout
                // receives no content.
                val placeables = measurables.map { it.measure(constraints)}
                return this.layout(width, height) {
                    var yPosition = 0
                    // Children stack vertically: heights 20 and 30 are placed at y=0 and y=20.
                    placeables.forEach {
                        it.placeRelative(0, yPosition)
                        yPosition += it.height
                    }
                }

            }
        }
    }
    Layout(measurePolicy = measurePolicy)
        // On the first composition this is still (-1, -1).
        return screenSize.value
}
