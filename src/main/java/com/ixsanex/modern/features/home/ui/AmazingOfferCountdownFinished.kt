/*
 * Provides a no-argument callback that prints a fixed console message each time it is invoked.
 */
package com.ixsanex.modern.features.home.ui

internal object AmazingOfferCountdownFinished : () -> Unit {
    override fun invoke() {
        println("Countdown timer finished")
    }
}
