/*
 * Maps an index to a list key by applying key to items[index].
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import kotlin.jvm.functions.Function1

class AddingChapterAndLessonItemsKey(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
