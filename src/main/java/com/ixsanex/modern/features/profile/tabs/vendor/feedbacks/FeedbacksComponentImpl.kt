/*
 * Supplies the feedbacks view model from the component's instance keeper, so getOrCreate builds it
 * only on first access and the same instance survives configuration changes.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.feedbacks

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.profile.tabs.vendor.feedbacks.viewmodel.FeedbacksViewModel

class FeedbacksComponentImpl(componentContext: ComponentContext) : FeedbacksComponent, ComponentContext by componentContext {

    override val feedbacksViewModel: FeedbacksViewModel
        get() = instanceKeeper.getOrCreate { FeedbacksViewModel() }

}
