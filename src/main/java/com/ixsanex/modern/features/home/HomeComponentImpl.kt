package com.ixsanex.modern.features.home

/**
 * Key string. Renaming it changes which stored state it refers to.
 */
const val PAGE_KEY__HOME_CATEGORIZE_TABS = "homeCategorizeTabsPageKey"
