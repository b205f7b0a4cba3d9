/*
 * Maps any image-loading Throwable to a failed Result holding a new PainterFailure, dropping the
 * original error.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import io.kamel.image.PainterFailure

internal object AsyncPainterErrorFactory : (Throwable) -> Result<Nothing> {

    override fun invoke(error: Throwable): Result<Nothing> {
        return Result.failure(
            PainterFailure()
        )
    }
}
