/*
 * Exposes the feedbacks view model to whatever screen renders this component.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.feedbacks

import com.ixsanex.modern.features.profile.tabs.vendor.feedbacks.viewmodel.FeedbacksViewModel

interface FeedbacksComponent {

    val feedbacksViewModel: FeedbacksViewModel

}
