/*
 * Turns an index into a content type by passing the item at that index through contentType.
 */
package com.ixsanex.modern.features.search.ui

private class ItemContentTypeAt(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
