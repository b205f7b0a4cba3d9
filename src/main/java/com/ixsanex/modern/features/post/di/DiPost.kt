/*
 * Each postRepo call builds a new PostRepo over a PostService from
 * injectPostService(createKtorfit()).
 */
package com.ixsanex.modern.features.post.di

import com.ixsanex.modern.Ktor.createKtorfit
import com.ixsanex.modern.features.post.networking.repo.PostRepo

internal object DiPost {
    fun postRepo(): PostRepo {
        return PostRepo(injectPostService(ktorfit = createKtorfit()))
    }
}
