package com.ixsanex.modern.features.post.di

import com.ixsanex.modern.features.post.networking.service.PostService
import com.ixsanex.modern.features.post.networking.service._PostServiceImpl
import de.jensklingenberg.ktorfit.Ktorfit

/**
 * Passes an explicit _PostServiceImpl instance to create instead of relying on a default.
 */
internal fun injectPostService(ktorfit: Ktorfit): PostService = ktorfit.create<PostService>(_PostServiceImpl())
