/*
 * Supplies a no-argument callback that logs a countdown-finished message.
 */
package com.ixsanex.modern.features.product.ui

internal val countdownFinishedCallback: () -> Unit = {
    println("Countdown timer finished")
}
