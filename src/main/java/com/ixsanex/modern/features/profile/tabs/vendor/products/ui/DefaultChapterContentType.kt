/*
 * Ignores its argument and always returns null as the content type.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

fun defaultChapterContentType(item: Any?) = null as Any?
