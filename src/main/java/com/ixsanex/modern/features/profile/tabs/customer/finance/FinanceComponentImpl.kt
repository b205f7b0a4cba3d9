package com.ixsanex.modern.features.profile.tabs.customer.finance

/**
 * Anything that stores or reads state under this key must use the identical string.
 */
const val PAGE_KEY_Finance_TABS = "financeTabsPageKey"
