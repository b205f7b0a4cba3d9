/*
 * Exposes the view model that the home tab screen reads its products from.
 */
package com.ixsanex.modern.features.home.tabs

import com.ixsanex.modern.features.home.viewmodel.HomeTabsViewModel

interface CategorizeTabsComponent {
    val homeTabsViewModel: HomeTabsViewModel
}
