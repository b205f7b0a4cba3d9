package com.ixsanex.modern.features.player.viewmodel

/**
 * One instance per process; every caller shares the same URL and title.
 */
object SharedViewModelManager {
    // Create the ViewModel that's shared across the app
    val playerViewModel = PlayerViewModel()
}
