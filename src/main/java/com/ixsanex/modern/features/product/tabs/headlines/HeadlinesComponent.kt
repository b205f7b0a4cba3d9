/*
 * Exposes the product and profile view models that the headlines screen reads login status and
 * articles from.
 */
package com.ixsanex.modern.features.product.tabs.headlines

import com.ixsanex.modern.features.product.viewmodel.RemoteProductViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileViewModel

interface HeadlinesComponent {

    val remoteProductViewModel: RemoteProductViewModel
    val profileViewModel: ProfileViewModel

}
