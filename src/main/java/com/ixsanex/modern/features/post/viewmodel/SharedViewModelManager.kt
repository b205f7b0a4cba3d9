/*
 * Holds one PostSharedViewModel that every caller receives.
 */
package com.ixsanex.modern.features.post.viewmodel

object SharedViewModelManager {

    private val postSharedViewModel = PostSharedViewModel()

    fun postSharedViewModel() = postSharedViewModel
}
