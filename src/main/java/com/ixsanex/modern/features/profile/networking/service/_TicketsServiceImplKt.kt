/*
 * Creates the tickets service the same way, giving the implementation a converter helper bound to
 * this Ktorfit instance.
 */
package com.ixsanex.modern.features.profile.networking.service

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public fun Ktorfit.createTicketsService(): TicketsService = this.create(_TicketsServiceImpl()
    .apply { _converter = KtorfitConverterHelper(this@createTicketsService) })
