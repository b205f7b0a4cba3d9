/*
 * Gives every item a null content type, whatever the item is.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import kotlin.jvm.functions.Function1

object ChaptersItemItemsDefaultContentType : Function1<Any?, Any?> {
    override fun invoke(it: Any?) = null
}
