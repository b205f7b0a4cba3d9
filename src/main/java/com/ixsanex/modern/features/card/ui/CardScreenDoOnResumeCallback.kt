/*
 * Lifecycle callback that holds the screen's MutableState objects, so whatever the screen writes
 * before the user leaves is read here when the user comes back.
 */
package com.ixsanex.modern.features.card.ui

import androidx.compose.runtime.MutableState
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.ixsanex.modern.features.card.CardComponentImpl

// Retrieves the created order when the screen resumes after checkout was started.
class CardScreenDoOnResumeCallback(
    private val isOneTime: Boolean = false,
    private val isNeedToNavigateToCheckoutWebLink: MutableState<Boolean>,
    private val component: CardComponentImpl,
    private val orderAlreadyRetrieved: MutableState<Boolean>,
    private val createdOrderIdForShoppingCard: MutableState<Int>,
    private val lifecycle: Lifecycle? = null,
) : Lifecycle.Callbacks {

    override fun onResume() {
        // Self-unsubscribes on the first resume, which needs a non-null lifecycle; with null
        // nothing is removed.
        if (isOneTime) {
            lifecycle?.unsubscribe(this)
        }
        if (isNeedToNavigateToCheckoutWebLink.value) {
            // The first retrieval passes false; after the flag is set here, every later resume
            // passes true.
            component.orderViewModel.retrieveOrder(orderAlreadyRetrieved.value, createdOrderIdForShoppingCard.value)
            orderAlreadyRetrieved.value = true
        }
    }
}
