/*
 * Defines the key under which the bottom-navigation stack state is saved.
 */
@file:JvmName("BottomNavComponentImplKt")

package com.ixsanex.modern.features.main

const val PAGE_KEY_BOTTOM_NAV = "bottomNavPageKey"
