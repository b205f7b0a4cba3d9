/*
 * Contract for the player screen: back navigation and its view model.
 */
package com.ixsanex.modern.features.player

import com.ixsanex.modern.features.player.viewmodel.PlayerViewModel

interface PlayerComponent {
    fun onBackClicked()
    val playerViewModel: PlayerViewModel
}
