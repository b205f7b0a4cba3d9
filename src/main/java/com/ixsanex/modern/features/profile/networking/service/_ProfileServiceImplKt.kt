/*
 * Creates the profile service, setting the converter helper first because each URL class reads
 * baseUrl through it.
 */
package com.ixsanex.modern.features.profile.networking.service

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public fun Ktorfit.createProfileService(): ProfileService = this.create(_ProfileServiceImpl()
    .apply { _converter = KtorfitConverterHelper(this@createProfileService) })
