package com.ixsanex.modern.features.player

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.player.viewmodel.PlayerViewModel
import com.ixsanex.modern.features.player.viewmodel.SharedViewModelManager

/**
 * The getter runs on every read, but getOrCreate calls the factory only once per instance keeper.
 * Later reads return the kept view model.
 */
class PlayerComponentImpl(
    componentContext: ComponentContext,
    val onBackPressed: () -> Unit,
) : ComponentContext by componentContext, PlayerComponent {
    // Kept in the instance keeper under the PlayerViewModel class, created from the shared manager
    override val playerViewModel: PlayerViewModel
        get() = instanceKeeper.getOrCreate<PlayerViewModel> { SharedViewModelManager.playerViewModel }

    /**
     * Forwards to the parent-supplied callback and changes no state here.
     */
    override fun onBackClicked() {
        onBackPressed()
    }

}
