/*
 * Ignores the throwable, composer and changed flag it is given, and returns a failed Result
 * holding a new PainterFailure.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import io.kamel.image.PainterFailure

class PainterErrorFailure : Function3<Throwable, Composer?, Int, Result<Painter>> {
	override fun invoke(it: Throwable, composer: Composer?, changed: Int): Result<Painter> {
		return Result.failure(PainterFailure())
	}
}
