/*
 * Sets the JVM class name that holds this file's top-level constant.
 */
@file:JvmName("ProfileComponentImplKt")

package com.ixsanex.modern.features.profile.ui.profile

const val PAGE_KEY_PROFILE_TABS="profileTabsPageKey"
