package com.ixsanex.modern.features.post.di

import com.ixsanex.modern.features.post.networking.service.PostService
import com.ixsanex.modern.features.post.networking.service.createPostService
import de.jensklingenberg.ktorfit.Ktorfit

/**
 * Builds the service through createPostService, which sets its converter.
 */
internal fun injectPostService(ktorfit: Ktorfit): PostService = ktorfit.createPostService()
