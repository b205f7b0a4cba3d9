/*
 * Holds the navigation key used by the categorize tab stack.
 */
@file:JvmName("CategorizeComponentImplKt")

package com.ixsanex.modern.features.categorize.groups

internal const val PAGE_KEY_CATEGORIZE_TABS = "categorizeTabsPageKey"
