/*
 * Turns an index into a key by applying key to the item at that index.
 */
package com.ixsanex.modern.features.search.ui

private class ItemKeyAt(
    private val key: (item: Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
