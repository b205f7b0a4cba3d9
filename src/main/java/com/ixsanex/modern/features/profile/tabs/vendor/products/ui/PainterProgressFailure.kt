/*
 * Ignores the progress value and Compose arguments, returning a failed Result wrapping a fresh
 * PainterFailure on every call.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import io.kamel.image.PainterFailure

class PainterProgressFailure : Function3<Float, Composer?, Int, Result<Painter>> {
	override fun invoke(progress: Float, composer: Composer?, changed: Int): Result<Painter> {
		return Result.failure(PainterFailure())
	}
}
