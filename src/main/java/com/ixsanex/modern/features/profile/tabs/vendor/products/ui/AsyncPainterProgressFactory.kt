/*
 * Answers every progress update, whatever its value, with a failed Result holding a new
 * PainterFailure.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import io.kamel.image.PainterFailure

internal object AsyncPainterProgressFactory : (Float) -> Result<Nothing> {

    override fun invoke(progress: Float): Result<Nothing> {
        return Result.failure(PainterFailure())
    }
}
