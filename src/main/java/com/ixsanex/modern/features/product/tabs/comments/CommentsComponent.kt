/*
 * Exposes the profile and remote product view models that the comments tab's UI reads through its
 * component.
 */
package com.ixsanex.modern.features.product.tabs.comments

import com.ixsanex.modern.features.product.viewmodel.RemoteProductViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileViewModel

interface CommentsComponent {

    val profileViewModel: ProfileViewModel
    val remoteProductViewModel: RemoteProductViewModel
}
