/*
 * Holds the key under which the post tab stack saves state.
 */
@file:JvmName("PostComponentImplKt")

package com.ixsanex.modern.features.post

const val PAGE_KEY_POST_TABS = "postTabsPageKey"
